/*
 * Base for device images and videos. Each subclass passes in its own MediaType, and mimeType is
 * stored in JSON under the key type.
 */
package app.quanonex.church.model

import android.net.Uri
import com.squareup.moshi.Json

sealed class LocalImageOrVideo(
    type: MediaType,
    open val bucketName: String,
    open val name: String,
    @Json(name = "type")
    open val mimeType: MimeType,
    open val uri: Uri,
    open val dateTakenInMillis: Long,
    override val width: Int,
    override val height: Int
): ImageOrVideo(type, width, height)
