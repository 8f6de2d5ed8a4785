package app.quanonex.church.model

import X0.h
import app.quanonex.church.api.file.FileApiImpl

val QRCode.imageUrl: h
    get() = FileApiImpl.fileUrl(imageKey)

val QRCode.thumbnailUrl: h
    get() = FileApiImpl.fileUrl(thumbnailKey)

/**
 * Keeps text after the last dot with a leading dot: "a.b.jpg" gives ".jpg".
 */
val QRCode.extension: String
    get() = imageKey.split(".").lastOrNull().let { ".${it ?: "png"}" }
