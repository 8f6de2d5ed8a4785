package app.quanonex.church.common.ui.media

/**
 * Heights for showing an image of [width] x [height] pixels in a view of a given width. An image
 * without a known size is shown square.
 */
class ImageSizeDeterminator(
    private val width: Int,
    private val height: Int,
) {

    private val hasSize: Boolean
        get() = width > 0 && height > 0

    /** An image at least twice as wide as it is high. */
    val isPanorama: Boolean
        get() = hasSize && width >= PANORAMA_RATIO * height

    private fun proportionalHeight(viewWidth: Int): Int =
        if (hasSize) (viewWidth.toLong() * height / width).toInt() else viewWidth

    /**
     * The height at the image's own aspect ratio, but no more than MAX_HEIGHT_RATIO times the view
     * width, so a tall portrait image does not fill the screen.
     */
    fun proportionalHeightMax(viewWidth: Int): Int =
        proportionalHeight(viewWidth).coerceAtMost((viewWidth * MAX_HEIGHT_RATIO).toInt())

    /**
     * The height at the image's own aspect ratio, but no more than the view width.
     */
    fun proportionalHeightGallery(viewWidth: Int): Int =
        proportionalHeight(viewWidth).coerceAtMost(viewWidth)

    private companion object {
        const val PANORAMA_RATIO = 2
        const val MAX_HEIGHT_RATIO = 1.25f
    }
}
