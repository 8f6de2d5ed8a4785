/*
 * Lays out up to five media buttons in two rows to show a list of images or videos, with a "+N"
 * overlay once the list holds more than four items. setImagesAndVideos stores the list, and
 * updateUI uses the list's size to choose which buttons are shown, which item each one displays
 * and how large it is. The companion's static functions forward taps, delete taps and overlay taps
 * to the matching callback properties. showPlayButton and isEditable push their value to every
 * button when they are set.
 */
package app.quanonex.church.common.ui.media

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.ui.transition.ChangeBoundsTransition
import app.quanonex.church.databinding.ImageAndVideoViewBinding
import app.quanonex.church.model.ImageOrVideo
import app.ui.listeners2.ViewClickListener

class ImageAndVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ImageAndVideoViewBinding.inflate(layoutInflater, this, true)

    var showPlayButton: Boolean = true
        set(showPlayButton) {
            field = showPlayButton
            mediaButtons.forEach { button -> button.showPlayButton = showPlayButton }
        }

    /**
     * Shows or hides every button's delete control, but updateUI overrides this for the fifth
     * button while the overflow overlay is shown.
     */
    var isEditable: Boolean = true
        set(showDeleteButton) {
            field = showDeleteButton
            mediaButtons.forEach { it.setDeleteButtonVisible(showDeleteButton) }
        }

    private var imagesAndVideos: List<ImageOrVideo> = listOf()

    private val numberOfAttachments: Int
        get() = imagesAndVideos.size

    /**
     * True only from five items up; exactly four still fit without an overlay.
     */
    private val hasExceededMaxNumberOfVisibleAttachments: Boolean
        get() = numberOfAttachments > MAX_NUMBER_OF_VISIBLE_MEDIA

    /**
     * The item at index 3, the last one shown; null when fewer than four items are set.
     */
    private val lastVisibleImageOrVideo: ImageOrVideo?
        get() = imagesAndVideos.getOrNull(MAX_NUMBER_OF_VISIBLE_MEDIA - 1)

    private val mediaButtons: List<ImageOrVideoButton> by lazy {
        listOf(
            binding.firstMediaButton,
            binding.secondMediaButton,
            binding.thirdMediaButton,
            binding.fourthMediaButton,
            binding.fifthMediaButton
        )
    }

    var onDeleteImageOrVideoButtonClicked: ((imageOrVideo: ImageOrVideo) -> Unit)? = null
    var onShowMoreImagesOrVideosButtonClicked: ((lastVisibleImageOrVideo: ImageOrVideo) -> Unit)? = null
    var onImageOrVideoButtonClicked: ((ImageOrVideo) -> Unit)? = null

    init {
        mediaButtons.forEach { button -> button.onImageOrVideoButtonClickedListener = ImageAndVideoViewMediaCallback(this, 0) }
        mediaButtons.forEach { button -> button.onDeleteImageOrVideoButtonClickedListener = ImageAndVideoViewMediaCallback(this, 1) }
        binding.lastImageOverlayView.setOnClickListener(ViewClickListener(this, 8))
    }

    /**
     * One item fills the view (FULL), and with three or more items the first becomes SQUARE. Index
     * 1, and index 0 when there are two items, fall through to NORMAL, and indexes 2 to 4 are
     * SMALL.
     */
    private fun imageSizeType(index: Int): ImageSizeType {
        return when {
            index == 0 && numberOfAttachments == 1 -> ImageSizeType.FULL
            index == 0 && numberOfAttachments > 2 -> ImageSizeType.SQUARE
            index > 1 -> ImageSizeType.SMALL
            else -> ImageSizeType.NORMAL
        }
    }

    fun setImagesAndVideos(imagesAndVideos: List<ImageOrVideo>, animated: Boolean = false) {
        this.imagesAndVideos = imagesAndVideos
        updateUI(animated)
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(animated: Boolean) {
        // An empty list hides the whole view, but the buttons are still updated below.
        isVisible = imagesAndVideos.isNotEmpty()
        // The transition starts before the bounds change, so the changes that follow are animated.
        if (animated) {
            beginDelayedTransition(ChangeBoundsTransition())
        }

        val firstMedia = imagesAndVideos.getOrNull(0)
        val secondMedia = imagesAndVideos.getOrNull(1)
        val thirdMedia = imagesAndVideos.getOrNull(2)

        binding.firstMediaButton.updateUI(imageOrVideo = firstMedia, imageSizeType = imageSizeType(0), visible = true)
        // Button 2 is used only in the two-item layout. With three or more items, items 2 and 3
        // move to buttons 3 and 4 under a square first item; for example, with three items,
        // buttons 1, 3 and 4 show items 1, 2 and 3, and button 5 stays hidden.
        binding.secondMediaButton.updateUI(imageOrVideo = secondMedia, imageSizeType = imageSizeType(1), visible = numberOfAttachments == 2)
        binding.thirdMediaButton.updateUI(imageOrVideo = secondMedia, imageSizeType = imageSizeType(2), visible = numberOfAttachments in listOf(3, 4) || hasExceededMaxNumberOfVisibleAttachments)
        binding.fourthMediaButton.updateUI(imageOrVideo = thirdMedia, imageSizeType = imageSizeType(3), visible = numberOfAttachments in listOf(3, 4) || hasExceededMaxNumberOfVisibleAttachments)
        // Button 5 shows the item at index 3; with six items it shows the fourth item while the
        // overlay reads "+2".
        binding.fifthMediaButton.updateUI(imageOrVideo = lastVisibleImageOrVideo, imageSizeType = imageSizeType(4), visible = numberOfAttachments == 4 || hasExceededMaxNumberOfVisibleAttachments)
        // While the overlay covers button 5, its delete control stays hidden even when the view is
        // editable.
        binding.fifthMediaButton.setDeleteButtonVisible(isEditable && !hasExceededMaxNumberOfVisibleAttachments)

        val showSecondRow = binding.thirdMediaButton.isVisible || binding.fourthMediaButton.isVisible || binding.fifthMediaButton.isVisible
        binding.secondRow.isVisible = showSecondRow
        // The height is forced to 0 as well as the visibility, so a hidden row takes no space.
        binding.secondRow.layoutHeight = if (binding.secondRow.isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0

        binding.lastImageOverlayView.isVisible = hasExceededMaxNumberOfVisibleAttachments
        binding.numberOfRemainingImagesOrVideos.isVisible = hasExceededMaxNumberOfVisibleAttachments
        // The count is seen only while the overlay is visible, when it is at least 1.
        binding.numberOfRemainingImagesOrVideos.text = "+${imagesAndVideos.size - MAX_NUMBER_OF_VISIBLE_MEDIA}"

        // Asks for a new layout pass, since the first row's button sizes may have changed.
        binding.firstRow.requestLayout()
    }

    // Resets the media buttons so the view can be reused.
    fun prepareForReuse() {
        mediaButtons.forEach { it.prepareForReuse() }
    }

    @Keep
    companion object {
        /**
         * Items beyond index 3 are not shown and are only counted in the overlay text.
         */
        const val MAX_NUMBER_OF_VISIBLE_MEDIA = 4

        @JvmStatic
        fun notifyImageOrVideoClicked(view: ImageAndVideoView, imageOrVideo: ImageOrVideo) {
            view.onImageOrVideoButtonClicked?.invoke(imageOrVideo)
        }

        @JvmStatic
        fun notifyDeleteImageOrVideoClicked(view: ImageAndVideoView, imageOrVideo: ImageOrVideo) {
            view.onDeleteImageOrVideoButtonClicked?.invoke(imageOrVideo)
        }

        @JvmStatic
        fun onLastImageOverlayClicked(view: ImageAndVideoView, clickedView: View) {
            // The overlay is visible only with more than four items, so index 3 exists whenever
            // the overlay can be clicked; otherwise the !! would throw.
            view.onShowMoreImagesOrVideosButtonClicked?.invoke(view.lastVisibleImageOrVideo!!)
        }
    }
}
