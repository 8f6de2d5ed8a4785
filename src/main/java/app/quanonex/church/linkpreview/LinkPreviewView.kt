/*
 * Shows a link preview card whose contents and visibility are driven entirely by updateWith, which
 * records a state and an optional response and then recomputes every child view from them. The
 * stored state and response are shared with the click handlers, which read the response when the
 * card or its delete button is tapped. Image loads go through Glide. The request manager each load
 * returns is kept so the next update can clear the image first. A failed load reaches
 * showPlaceholderImage through the dispatcher.
 */
package app.quanonex.church.linkpreview

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.LinkPreviewBinding
import app.quanonex.church.model.CornerRadius
import app.ui.listeners2.ViewCallbackDispatcher
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class LinkPreviewView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflated with attachment to this FrameLayout, so every child view referenced below lives
     * inside this view.
     */
    private val binding = LinkPreviewBinding.inflate(layoutInflater, this, true)
    private var linkPreviewResponse: LinkPreviewResponse? = null
    var onDeleteWebLinkPreviewButtonClicked: ((LinkPreviewResponse?) -> Unit)? = null
    var onLinkPreviewClicked: ((LinkPreviewResponse) -> Unit)? = null
    /**
     * Toggles the delete button at once. updateWith re-applies the stored value on every update.
     */
    var isEditable: Boolean = true
        set(value) {
            field = value
            binding.linkPreviewDeleteButton.isVisible = value
        }
    /**
     * Swaps the container and image backgrounds between two drawable resources each time it is
     * assigned.
     */
    var hasWhiteBackground: Boolean = false
        set(value) {
            field = value
            binding.container.background = drawable(if (value) 2131231426 else 2131231355)
            binding.imageView.background = drawable(if (value) 2131231423 else 2131231424)
        }
    /**
     * Starts as UNKNOWN, which matches none of the three getters below, so the card stays hidden
     * until updateWith sets another state.
     */
    private var linkPreviewState = LinkPreviewState.UNKNOWN
    private val isLoading
        get() = linkPreviewState == LinkPreviewState.LOADING
    private val hasFailed
        get() = linkPreviewState == LinkPreviewState.FAILED
    private val hasSucceeded
        get() = linkPreviewState == LinkPreviewState.SUCCEEDED
    /**
     * Remembered from the last loadImage call so a later update can clear that image before
     * starting a new one.
     */
    private var requestManager: RequestManager? = null

    init {
        binding.button.setOnClickListener(LinkPreviewClickListener(this, 0))

        binding.linkPreviewDeleteButton.setOnClickListener(LinkPreviewClickListener(this, 1))

        updateVisibility()
    }

    /**
     * Taps land on the inner button, so clickability and focusability are mirrored onto it as
     * well.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        binding.button.isClickable = clickable
        binding.button.isFocusable = clickable
    }

    fun updateWith(
        state: LinkPreviewState,
        response: LinkPreviewResponse?,
        spannableTitle: SpannableString? = null,
        spannableDescription: SpannableString? = null,
    ) {
        // Stored first because isLoading, hasFailed and hasSucceeded read this field in every step
        // below.
        this.linkPreviewState = state
        this.linkPreviewResponse = response

        val hasImage = response?.imageUrl != null
        val hasDescription = response?.description.isNotNullOrBlank()

        with(binding) {
            linkPreviewActivityIndicator.isVisible = isLoading
            // Reduces to: visible while loading, or when an image url exists and the state is not
            // failed; with a url and SUCCEEDED it shows, with a url and FAILED it hides.
            imageView.isVisible = if (isLoading.not() && (hasImage.not() || isLoading || hasFailed)) {
                false
            } else {
                true
            }
            imageView.clear(requestManager)
            // Shown when there is nothing to load and nothing failed. showPlaceholderImage can
            // still turn it on after a failed image load.
            placeholderImageView.isVisible = isLoading.not() && hasImage.not() && hasFailed.not()
            when {
                // While loading, the image is blanked and no request is started, so requestManager
                // keeps its previous value.
                isLoading -> imageView.setImageDrawable(null)
                response?.imageUrl != null -> {
                    // Only the left corners are rounded by 15dp. Load failures come back through
                    // the dispatcher to showPlaceholderImage.
                    requestManager = imageView.loadImage(
                        response.imageUrl,
                        CornerRadius(dp(15f), 0f, 0f, dp(15f)),
                        CenterCrop(),
                        true,
                        ViewCallbackDispatcher(this@LinkPreviewView, 22)::invoke
                    )
                }
            }
            // A spannable title takes precedence over response.title and is set with the SPANNABLE
            // buffer type so its spans are kept.
            titleTextView.setText(
                spannableTitle ?: response?.title, if (spannableTitle != null) {
                    TextView.BufferType.SPANNABLE
                } else {
                    TextView.BufferType.NORMAL
                }
            )
            titleTextView.isVisible = hasSucceeded
            // Without a description the title may use two lines instead of one.
            titleTextView.maxLines = if (hasDescription) 1 else 2
            descriptionTextView.setText(
                spannableDescription ?: response?.description,
                if (spannableDescription != null) {
                    TextView.BufferType.SPANNABLE
                } else {
                    TextView.BufferType.NORMAL
                }
            )
            descriptionTextView.isVisible = hasSucceeded && hasDescription
            linkPreviewCanonicalUrlTextView.text = response?.canonicalUrl
            linkPreviewCanonicalUrlTextView.isVisible = hasSucceeded
            // The text depends only on failure. It is visible only while failed or loading.
            linkPreviewInfoTextView.text = getString(
                if (hasFailed) {
                    R.string.shared_web_link_preview_link_preview_retrieval_failed
                } else {
                    R.string.shared_web_link_preview_link_preview_retrieval_in_progress
                }
            )
            linkPreviewInfoTextView.isVisible = hasFailed || isLoading
            linkPreviewDeleteButton.isVisible = isEditable
        }

        updateVisibility()
    }

    private fun updateVisibility() {
        // Hides the whole card in the initial UNKNOWN state and reveals it once a loading,
        // succeeded or failed state has been applied.
        isVisible = isLoading || hasSucceeded || hasFailed
    }

    companion object {
        @JvmStatic
        fun onPreviewClicked(view: LinkPreviewView, clickedView: View) {
            // Taps are ignored until a response has been stored.
            view.linkPreviewResponse?.let {
                view.onLinkPreviewClicked?.invoke(it)
            }
        }

        @JvmStatic
        fun onDeleteClicked(view: LinkPreviewView, clickedView: View) {
            // Unlike a preview tap, this fires even when no response is stored, passing null.
            view.onDeleteWebLinkPreviewButtonClicked?.invoke(view.linkPreviewResponse)
        }

        /**
         * A failed image load, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun showPlaceholderImage(view: LinkPreviewView, exception: GlideException?) {
            // Shows the placeholder even when updateWith hid it because an image url existed.
            view.binding.placeholderImageView.isVisible = true
        }
    }
}
