package app.quanonex.church.common.ui.media

/**
 * How an image or video button sizes itself within an ImageAndVideoView.
 */
enum class ImageSizeType {
    /** The only item: its own aspect ratio over the full width, up to a maximum height. */
    FULL,
    /** A fixed height. */
    NORMAL,
    /** No height of its own; the row decides. */
    SMALL,
    /** The first of three or more items: its own aspect ratio, at most as high as it is wide. */
    SQUARE,
}
