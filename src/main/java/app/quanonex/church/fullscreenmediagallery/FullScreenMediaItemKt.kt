/*
 * Builds a Glide URL for a gallery item by passing its key to FileApiImpl.fileUrl; Java callers
 * reach it through FullScreenMediaItemKt.
 */
@file:JvmName("FullScreenMediaItemKt")

package app.quanonex.church.fullscreenmediagallery

import com.bumptech.glide.load.model.GlideUrl
import app.quanonex.church.api.file.FileApiImpl

val FullScreenMediaItem.url: GlideUrl?
    get() = FileApiImpl.fileUrl(key)
