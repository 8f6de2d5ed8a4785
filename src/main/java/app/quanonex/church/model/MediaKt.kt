/*
 * Derives display and encoding facts from media models: whether a remote PDF download is in
 * progress, whether media is a video, how image and video lists become fullscreen gallery entries,
 * and which bitmap format local media is re-encoded with.
 */
package app.quanonex.church.model

import android.graphics.Bitmap

import app.quanonex.church.fullscreenmediagallery.FullScreenMediaItem

/**
 * Both 0 and 100 count as not downloading, so 50 gives true and 100 gives false.
 */
val RemotePdf.isDownloading: Boolean
    get() = downloadProgress in 1 until 100

fun Media.isVideo(): Boolean {
    return this is Video || this is LocalVideo
}

fun List<ImageOrVideo>.toFullscreenMediaItems(): List<FullScreenMediaItem> {
    return map {
        // Each item yields one entry, in the same order. Remote items pass their key and local
        // items pass their uri.
        when (it) {
            is Image -> FullScreenMediaItem(
                isVideo = false,
                key = it.key,
            )

            is LocalImage -> FullScreenMediaItem(
                isVideo = false,
                uri = it.uri,
            )

            is Video -> FullScreenMediaItem(
                isVideo = true,
                key = it.key,
            )

            is LocalVideo -> FullScreenMediaItem(
                isVideo = true,
                uri = it.uri,
            )
        }
    }
}

val LocalImageOrVideo.compressFormat: Bitmap.CompressFormat
    get() = when (mimeType) {
        MimeType.PNG -> Bitmap.CompressFormat.PNG
        else -> Bitmap.CompressFormat.JPEG
    }
