/*
 * Describes an image from device storage and passes MediaType.LOCAL_IMAGE to its parent. Moshi
 * generates its JSON adapter. Width and height default to zero when they are not given.
 */
package app.quanonex.church.model

import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalImage(
    override val bucketName: String,
    override val name: String,
    override val mimeType: MimeType,
    override val uri: Uri,
    override val dateTakenInMillis: Long,
    override val width: Int = 0,
    override val height: Int = 0
) : LocalImageOrVideo(
    MediaType.LOCAL_IMAGE,
    bucketName,
    name,
    mimeType,
    uri,
    dateTakenInMillis,
    width,
    height
)
