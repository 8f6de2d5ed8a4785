/*
 * Holds gallery input: the media items, the starting index (first by default) and whether
 * downloading is allowed.
 */
package app.quanonex.church.fullscreenmediagallery

data class FullScreenMediaGalleryParameters(
    var mediaList: List<FullScreenMediaItem>,
    var selectedMediaItemIndex: Int = 0,
    var canDownload: Boolean = true,
)
