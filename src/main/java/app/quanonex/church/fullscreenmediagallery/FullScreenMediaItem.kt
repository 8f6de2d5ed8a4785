/*
 * Describes one gallery item, flagged as video or not and located by a key or a uri.
 */
package app.quanonex.church.fullscreenmediagallery

import android.net.Uri

data class FullScreenMediaItem(
    val isVideo: Boolean,
    val key: String? = null,
    val uri: Uri? = null,
)
