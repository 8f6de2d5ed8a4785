/*
 * Derives Glide image and thumbnail URLs and a file extension from a QRCode's keys.
 */
package app.quanonex.church.model

import com.bumptech.glide.load.model.GlideUrl
import app.quanonex.church.api.file.FileApiImpl

val QRCode.imageUrl: GlideUrl?
    get() = FileApiImpl.fileUrl(imageKey)

val QRCode.thumbnailUrl: GlideUrl?
    get() = FileApiImpl.fileUrl(thumbnailKey)

/**
 * "code.jpg" gives ".jpg"; a key with no dot gives ".png".
 */
val QRCode.extension: String
    get() = imageKey.substringAfterLast(".", "png").let { ".$it" }
