/*
 * Renders a read-only fundraiser. updateWith fills the title, description, media strip, first PDF
 * and first link preview, and hides each optional section when it has nothing to show. The click
 * callback properties hold no state of their own; they read and write the listeners on the child
 * views, so they can be set before or after updateWith. The media, PDF and link-preview children
 * are marked non-editable each time they are filled.
 */
package app.quanonex.church.fundraiser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.databinding.FundraiserContentViewBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.main.giving.Fundraiser
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.toWebLinkPreviewResponse

import kotlin.jvm.JvmOverloads

class FundraiserContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child.
     */
    private val binding = FundraiserContentViewBinding.inflate(layoutInflater, this, true)

    var onImageOrVideoButtonClicked: ((ImageOrVideo) -> Unit)?
        get() = binding.fundraiserContentViewImageOrVideoView.onImageOrVideoButtonClicked
        set(value) { binding.fundraiserContentViewImageOrVideoView.onImageOrVideoButtonClicked = value }

    var onPdfButtonClicked: ((Pdf) -> Unit)?
        get() = binding.fundraiserContentViewPdfView.onPdfButtonClicked
        set(value) { binding.fundraiserContentViewPdfView.onPdfButtonClicked = value }

    var onShowMoreImagesOrVideosButtonClicked: ((ImageOrVideo) -> Unit)?
        get() = binding.fundraiserContentViewImageOrVideoView.onShowMoreImagesOrVideosButtonClicked
        set(value) { binding.fundraiserContentViewImageOrVideoView.onShowMoreImagesOrVideosButtonClicked = value }

    var onWebLinkPreviewButtonClicked: ((LinkPreviewResponse) -> Unit)?
        get() = binding.fundraiserContentViewWebLinkPreview.onLinkPreviewClicked
        set(value) { binding.fundraiserContentViewWebLinkPreview.onLinkPreviewClicked = value }

    private fun setImagesOrVideos(fundraiser: Fundraiser) {
        // Videos are placed ahead of images in the combined list.
        val imagesOrVideos = fundraiser.videos + fundraiser.images
        binding.fundraiserContentViewImageOrVideoView.run {
            visibility = if (imagesOrVideos.isNotEmpty()) View.VISIBLE else View.GONE
            isEditable = false
            showPlayButton = true
            setImagesAndVideos(imagesOrVideos)
        }
    }

    private fun setMessage(fundraiser: Fundraiser) {
        val message = fundraiser.description
        binding.fundraiserContentViewMessageTextView.run {
            // The view is hidden for a null, empty or whitespace-only description, but the text is
            // still assigned.
            visibility = if (message.isNotNullOrBlank()) View.VISIBLE else View.GONE
            isLinkifyEnabled = true
            // Inside run, isClickable is the message text view's own flag, so links can be clicked
            // only when that view is clickable.
            canClickLinks = isClickable
            text = message
        }
    }

    private fun setPdf(fundraiser: Fundraiser) {
        // Only the first PDF is shown; any further ones are ignored.
        val pdf = fundraiser.pdfs.firstOrNull()
        binding.fundraiserContentViewPdfView.run {
            visibility = if (pdf != null) View.VISIBLE else View.GONE
            isEditable = false
            pdf?.let { updateWith(it) }
        }
    }

    private fun setTitle(fundraiser: Fundraiser) {
        val title = fundraiser.name
        // The title has no visibility toggle and is always assigned.
        binding.fundraiserContentViewTitleTextView.text = title
    }

    private fun setWebLinkPreview(linkPreviews: List<LinkPreview>) {
        val linkPreview = linkPreviews.firstOrNull()
        val linkPreviewResponse = linkPreview?.toWebLinkPreviewResponse()
        // SUCCEEDED whenever a response was produced, otherwise UNKNOWN.
        val linkPreviewState = linkPreviewResponse?.let { LinkPreviewState.SUCCEEDED } ?: LinkPreviewState.UNKNOWN
        binding.fundraiserContentViewWebLinkPreview.run {
            // Visibility follows linkPreview rather than the converted response, so a preview that
            // converts to null is still shown, with state UNKNOWN.
            visibility = if (linkPreview != null) View.VISIBLE else View.GONE
            updateWith(linkPreviewState, linkPreviewResponse)
            isEditable = false
        }
    }

    /**
     * Each step binds a different child view, so the order of these calls does not change the
     * result.
     */
    fun updateWith(fundraiser: Fundraiser) {
        setTitle(fundraiser)
        setMessage(fundraiser)
        setImagesOrVideos(fundraiser)
        setPdf(fundraiser)
        setWebLinkPreview(fundraiser.linkPreviews)
    }
}
