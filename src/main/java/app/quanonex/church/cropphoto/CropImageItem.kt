/*
 * Immutable value holding one image's bucket, name, MIME type, uri, capture time and pixel
 * dimensions.
 */
package app.quanonex.church.cropphoto

import android.net.Uri
import app.quanonex.church.model.MimeType

data class CropImageItem(
    val bucketName: String,
    val name: String,
    val mimeType: MimeType,
    val uri: Uri,
    val dateTakenInMillis: Long,
    val width: Int,
    val height: Int
)
