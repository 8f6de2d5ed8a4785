/*
 * Describes a remotely stored PDF as a Moshi-parsed Pdf of type PDF, whose uri and download
 * progress stay mutable.
 */
package app.quanonex.church.model

import android.net.Uri

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemotePdf(
    override val name: String,
    val key: String,
    val imageKey: String,
    val size: Long,
    var uri: Uri? = null,
    var downloadProgress: Int = 0,
) : Pdf(MediaType.PDF, name)
