/*
 * Options for a media-picking session. The defaults allow multiple selection, GIFs and videos, and
 * start from an empty item list.
 */
package app.quanonex.church.choosemedia

data class ChooseMediaParameters(
    val canSelectMultiple: Boolean = true,
    val excludeGIFs: Boolean = false,
    val excludeVideos: Boolean = false,
    val chooseMediaItems: List<ChooseMediaItem> = emptyList(),
)
