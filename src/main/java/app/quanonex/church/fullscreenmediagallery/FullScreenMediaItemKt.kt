@file:JvmName("FullScreenMediaItemKt")

package app.quanonex.church.fullscreenmediagallery

import X0.h
import app.quanonex.church.api.file.FileApiImpl

/**
 * Computed on every access from key alone; uri plays no part.
 */
val FullScreenMediaItem.url: h?
    get() = FileApiImpl.fileUrl(key)
