/*
 * A Moshi-serialized video holding its file key, preview image key and size, typed as VIDEO.
 */
package app.quanonex.church.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    val key: String,
    val imageKey: String,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0
) : ImageOrVideo(MediaType.VIDEO, imageWidth, imageHeight)
