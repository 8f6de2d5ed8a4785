/*
 * Image media with a file key, an optional thumbnail key and a size that is also passed up to
 * ImageOrVideo.
 */
package app.quanonex.church.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    val key: String,
    val thumbnailKey: String?,
    override val width: Int = 0,
    override val height: Int = 0,
) : ImageOrVideo(MediaType.IMAGE, width, height)
