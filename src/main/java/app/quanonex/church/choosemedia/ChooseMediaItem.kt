/*
 * Flat record of one picked image or video, used by the media picker. Duration is set only for
 * videos.
 */
package app.quanonex.church.choosemedia

import android.net.Uri
import app.quanonex.church.model.MimeType

data class ChooseMediaItem(
    val type: ChooseMediaType,
    val bucketName: String,
    val name: String,
    val mimeType: MimeType,
    val uri: Uri,
    val dateTakenInMillis: Long,
    val width: Int,
    val height: Int,
    val duration: Long?,
)
