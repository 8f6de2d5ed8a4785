/*
 * Card view that shows one SharedFundraiser: its name, a "give to" or "given" label, and either
 * its first image or a placeholder. updateWith stores the fundraiser and fills the views.
 * prepareForReuse drops that reference and hides the image views before the next bind. The
 * companion handlers pass the stored fundraiser to the main and give callbacks, so those do
 * nothing until updateWith has run.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.SharedFundraiserViewBinding
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.model.url
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class SharedFundraiserView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Only the setter changes the look. True picks the grey container shape, the white photo
     * overlay and the white placeholder; false picks the white shape, the gradient overlay and the
     * grey placeholder. The default false is never applied by itself, so the layout's drawables
     * show until this is set.
     */
    var hasWhiteBackground: Boolean = false
        set(value) {
            field = value
            binding.container.background = drawable(
                    if (value) R.drawable.rounded_corner_shape_grey
                    else R.drawable.rounded_corner_shape_white
            )
            binding.imageOverlayView.setImageDrawable(
                    drawable(if (value) R.drawable.fundraiser_round_photo_white else R.drawable.fundraiser_round_photo_gradient)
            )
            binding.imagePlaceholderView.setImageDrawable(
                    drawable(if (value) R.drawable.photo_placeholder_white else R.drawable.photo_placeholder_grey)
            )
        }

    /**
     * Set by updateWith and cleared by prepareForReuse; while it is null, the main and give
     * handlers skip their callbacks.
     */
    private var sharedFundraiser: SharedFundraiser? = null

    /**
     * Handle from the last image load, passed to clear in prepareForReuse; it is not reset when a
     * later fundraiser has no images.
     */
    private var requestManager: RequestManager? = null

    private val binding = SharedFundraiserViewBinding.inflate(layoutInflater, this, true)

    init {
        binding.container.clipToOutline = true

        binding.button.setOnClickListener(SharedFundraiserClickListener(this, 0))

        binding.giveButton.setOnClickListener(SharedFundraiserClickListener(this, 1))

        binding.deleteButton.setOnClickListener(SharedFundraiserClickListener(this, 2))
    }

    /**
     * The default true is not pushed to deleteButton at construction, so the button's first
     * visibility comes from the layout.
     */
    var isEditable: Boolean = true
        set(value) {
            field = value
            binding.deleteButton.visibility = if (value) VISIBLE else GONE
        }

    fun prepareForReuse() {
        sharedFundraiser = null

        // Hides every image view, so no old photo or placeholder shows before the next updateWith.
        binding.imagePlaceholderView.visibility = GONE
        binding.imageOverlayView.visibility = GONE
        binding.fundraiserImageView.visibility = GONE

        binding.fundraiserImageView.clear(requestManager)
    }

    fun updateWith(sharedFundraiser: SharedFundraiser) {
        this.sharedFundraiser = sharedFundraiser

        sharedFundraiser.run {
            val isExpired = sharedFundraiser.isExpired
            val fundraiserImages = sharedFundraiser.images
            val hasNoImages = fundraiserImages.isEmpty()
            // An expired fundraiser disables both the card button and the give button, and shows
            // the "given" label instead of "give to".
            binding.button.isEnabled = !isExpired
            binding.giveToTextView.text =
                    context.getString(if (isExpired) R.string.given else R.string.give_to)
            binding.nameTextView.text = name
            binding.giveButton.isEnabled = !isExpired

            // With no images only the placeholder shows; otherwise the overlay and the image view
            // show and the placeholder is hidden.
            binding.imagePlaceholderView.visibility = if (hasNoImages) VISIBLE else GONE
            binding.imageOverlayView.visibility = if (hasNoImages.not()) VISIBLE else GONE
            binding.fundraiserImageView.visibility = if (hasNoImages.not()) VISIBLE else GONE

            if (hasNoImages.not()) {
                // Only the first image is loaded, center-cropped; any further images are not
                // shown.
                val firstImage = fundraiserImages.first()
                requestManager = binding.fundraiserImageView.loadImage(
                        url = firstImage.url,
                        transformation = CenterCrop(),
                        animated = true
                )
            }
        }
    }

    var onButtonClicked: ((SharedFundraiser) -> Unit)? = null
    var onDeleteButtonClicked: (() -> Unit)? = null
    var onGiveButtonClicked: ((SharedFundraiser) -> Unit)? = null

    companion object {
        @JvmStatic
        fun onButtonClick(view: SharedFundraiserView, clickedView: View) {
            // Does nothing when no fundraiser is bound or no callback is set.
            view.sharedFundraiser?.let { view.onButtonClicked?.invoke(it) }
        }

        @JvmStatic
        fun onGiveButtonClick(view: SharedFundraiserView, clickedView: View) {
            view.sharedFundraiser?.let { view.onGiveButtonClicked?.invoke(it) }
        }

        @JvmStatic
        fun onDeleteButtonClick(view: SharedFundraiserView, clickedView: View) {
            // Unlike the other handlers, this one runs even with no fundraiser bound, and its
            // callback receives no fundraiser.
            view.onDeleteButtonClicked?.invoke()
        }
    }
}
