/*
 * Describes a PDF from device storage, tagged LOCAL_PDF, with its size and an optional bitmap and
 * exception that are both null by default.
 */
package app.quanonex.church.model

import android.graphics.Bitmap
import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalPdf(
    override val name: String,
    val mimeType: MimeType,
    val uri: Uri,
    val size: Long,
    val bitmap: Bitmap? = null,
    val exception: Exception? = null
) : Pdf(MediaType.LOCAL_PDF, name)
