/*
 * Shows one image or video thumbnail with optional play and delete buttons, with its width based
 * on the screen width less 32dp. Callers assign the two click listeners and then call updateUI for
 * each item. updateUI stores the item, sets visibility, labels and height, and starts a Glide load
 * at once if the view is already laid out, or otherwise after its next layout change. The stored
 * item and RequestManager are shared with prepareForReuse and the companion click handlers.
 */
package app.quanonex.church.common.ui.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.screenWidthInPixels
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.ImageOrVideoButtonBinding
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.Video
import app.quanonex.church.model.imageUrl
import app.quanonex.church.model.isVideo
import app.quanonex.church.model.url
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImageOrVideoButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val binding: ImageOrVideoButtonBinding = ImageOrVideoButtonBinding.inflate(layoutInflater, this, true)
    private var imageOrVideo: ImageOrVideo? = null
    /**
     * Computed once at construction, and every proportional height is based on it; if dp(32) came
     * to 96px, a 1080px-wide screen would give 984px.
     */
    private val viewWidth = screenWidthInPixels - dp(32)
    /**
     * Holds the manager returned by the last load that was started, so prepareForReuse can clear
     * with it; it stays null until a load starts, or when the item type matches no branch.
     */
    private var requestManager: RequestManager? = null

    var onDeleteImageOrVideoButtonClickedListener: ((ImageOrVideo) -> Unit)? = null
    var onImageOrVideoButtonClickedListener: ((ImageOrVideo) -> Unit)? = null
    var showPlayButton: Boolean = true
        set(value) {
            field = value
            // Recomputed from the current item, so turning the flag back on shows the button only
            // when the item is a video.
            binding.imageOrVideoPlayButton.visibility = if (showPlayButton && isVideo) View.VISIBLE else View.GONE
        }
    val isDeleteButtonVisible: Boolean
        get() = binding.imageOrVideoDeleteButton.isVisible

    /**
     * False when no item is set.
     */
    private val isVideo: Boolean
        get() = imageOrVideo?.isVideo() == true

    init {
        binding.imageOrVideoImageView.apply {
            clipToOutline = true
            setOnClickListener(ImageOrVideoButtonClickListener(this@ImageOrVideoButton, 0))
        }
        binding.imageOrVideoDeleteButton.apply {
            setOnClickListener(ImageOrVideoButtonClickListener(this@ImageOrVideoButton, 1))
            // This runs before any item is set, so isVideo is false and the image label is used
            // until updateUI sets the label again.
            contentDescription = context.getString(
                if (isVideo)
                    R.string.deleteVideoButton
                else
                    R.string.deleteImageButton
            )
        }
    }

    /**
     * Clears the image view using the last stored manager; updateUI calls this before every new
     * load.
     */
    fun prepareForReuse() {
        binding.imageOrVideoImageView.clear(requestManager, false)
    }

    fun setDeleteButtonVisible(value: Boolean) {
        binding.imageOrVideoDeleteButton.isVisible = value
    }

    /**
     * When imageOrVideo is null or visible is false, only visibility, the play button and the
     * delete button's label change.
     * No new image is loaded and the old one is not cleared.
     */
    fun updateUI(imageOrVideo: ImageOrVideo?, imageSizeType: ImageSizeType, visible: Boolean) {
        // Stored even when the item is null or hidden, so the play button, the label and the
        // companion handlers all reflect this call.
        this.imageOrVideo = imageOrVideo
        isVisible = visible
        binding.imageOrVideoPlayButton.visibility = if (showPlayButton && isVideo) View.VISIBLE else View.GONE
        binding.imageOrVideoDeleteButton.contentDescription = context.getString(if (isVideo) R.string.deleteVideoButton else R.string.deleteImageButton)
        if (imageOrVideo != null && visible) {
            prepareForReuse()
            val scaledSize = ImageSizeDeterminator(imageOrVideo.width, imageOrVideo.height)
            // SMALL collapses the view to zero height and NORMAL fixes it at 200dp whatever the
            // media size; FULL and SQUARE derive it from the item's width and height against
            // viewWidth.
            layoutHeight = when (imageSizeType) {
                ImageSizeType.FULL -> scaledSize.proportionalHeightMax(viewWidth)
                ImageSizeType.SQUARE -> scaledSize.proportionalHeightGallery(viewWidth)
                ImageSizeType.SMALL -> dp(0)
                ImageSizeType.NORMAL -> dp(200)
            }
            binding.imageOrVideoImageView.layoutHeight = layoutHeight
            // The panorama marker can appear only for SMALL and NORMAL, where the height does not
            // follow the media's proportions.
            binding.imageOrVideoPanoramaImageView.isVisible = scaledSize.isPanorama && !listOf(ImageSizeType.FULL, ImageSizeType.SQUARE).contains(imageSizeType)
            // Loading only after layout means the image view already has its final size when Glide
            // resolves the target; local items load without the animated flag.
            if (isLaidOut && !isLayoutRequested) {
                requestManager = when (imageOrVideo) {
                    is Image -> binding.imageOrVideoImageView.loadImage(imageOrVideo.url, transformation = CenterCrop(), animated = true)
                    is Video -> binding.imageOrVideoImageView.loadImage(imageOrVideo.imageUrl, transformation = CenterCrop(), animated = true)
                    is LocalImageOrVideo -> binding.imageOrVideoImageView.loadImage(imageOrVideo.uri, transformation = CenterCrop())
                    else -> null
                }
            } else {
                // Defer loading until the view has been laid out
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed first so the load runs on the first layout change only; the when
                        // uses the item passed to this call, not the stored field.
                        view.removeOnLayoutChangeListener(this)
                        requestManager = when (imageOrVideo) {
                            is Image -> binding.imageOrVideoImageView.loadImage(imageOrVideo.url, transformation = CenterCrop(), animated = true)
                            is Video -> binding.imageOrVideoImageView.loadImage(imageOrVideo.imageUrl, transformation = CenterCrop(), animated = true)
                            is LocalImageOrVideo -> binding.imageOrVideoImageView.loadImage(imageOrVideo.uri, transformation = CenterCrop())
                            else -> null
                        }
                    }
                })
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleDeleteClick(button: ImageOrVideoButton, v: View) {
            // Both handlers do nothing while no item is set or no listener is assigned, and
            // neither reads v.
            button.imageOrVideo?.let { imageOrVideo ->
                button.onDeleteImageOrVideoButtonClickedListener?.invoke(imageOrVideo)
            }
        }

        @JvmStatic
        fun handleImageClick(button: ImageOrVideoButton, v: View) {
            button.imageOrVideo?.let { imageOrVideo ->
                button.onImageOrVideoButtonClickedListener?.invoke(imageOrVideo)
            }
        }
    }
}
