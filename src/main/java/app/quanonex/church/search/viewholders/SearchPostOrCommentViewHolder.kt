/*
 * Binds one matching post or comment into a result row: updatedWith passes the view model to five
 * update steps, and each step fills one child view. The texts come from the view model's
 * highlighted spannables, and the media lists come from its raw postOrComment. Clicks on the
 * media, pdf and link preview views go through lambdas set once in init, and these forward to the
 * three nullable callback fields. prepareForReuse resets the media and pdf views before the row is
 * bound again.
 */
package app.quanonex.church.search.viewholders

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.ItemSearchPostOrCommentBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.search.SearchPostOrCommentViewModel

/**
 * A matching post or comment: its creator, message, images and videos, first pdf and first link
 * preview, with the matches highlighted.
 */
class SearchPostOrCommentViewHolder(itemView: View) : BetterViewHolder(itemView) {

    /**
     * Binds to the row view it is given rather than inflating a new layout.
     */
    private val binding = ItemSearchPostOrCommentBinding.bind(itemView)

    // The callbacks are read at click time, so a bind can replace them.
    var onImageOrVideoClicked: ((ImageOrVideo) -> Unit)? = null
    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
    var onLinkPreviewClicked: ((LinkPreviewResponse) -> Unit)? = null

    /**
     * Runs once per holder, so the child views stay read-only for every bind. A click does nothing
     * while the matching callback field is null.
     */
    init {
        binding.imageAndVideoView.isEditable = false
        binding.imageAndVideoView.onImageOrVideoButtonClicked = { imageOrVideo -> onImageOrVideoClicked?.invoke(imageOrVideo) }
        binding.pdfView.isEditable = false
        binding.pdfView.onPdfButtonClicked = { pdf -> onPdfButtonClicked?.invoke(pdf) }
        binding.linkPreviewView.isEditable = false
        binding.linkPreviewView.onLinkPreviewClicked = { linkPreview -> onLinkPreviewClicked?.invoke(linkPreview) }
    }

    /**
     * The link preview view is not reset here because updateLinkPreview rewrites it on every bind.
     */
    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.imageAndVideoView.prepareForReuse()
        binding.pdfView.prepareForReuse()
    }

    fun updatedWith(viewModel: SearchPostOrCommentViewModel) {
        updateCreatorName(viewModel)
        updateMessage(viewModel)
        updateImagesAndVideos(viewModel)
        updatePdf(viewModel)
        updateLinkPreview(viewModel)
    }

    fun updateCreatorName(viewModel: SearchPostOrCommentViewModel) {
        binding.creatorTextView.setText(viewModel.spannableCreatorName, TextView.BufferType.SPANNABLE)
    }

    fun updateMessage(viewModel: SearchPostOrCommentViewModel) {
        val message = viewModel.spannableMessage
        binding.messageTextView.setText(message, TextView.BufferType.SPANNABLE)
        // A null, empty or whitespace-only message hides the text view instead of leaving an empty
        // gap.
        binding.messageTextView.isVisible = !message.isNullOrBlank()
    }

    /**
     * Videos come before images, the order the fullscreen gallery opens them in.
     */
    fun updateImagesAndVideos(viewModel: SearchPostOrCommentViewModel) {
        val postOrComment = viewModel.postOrComment
        binding.imageAndVideoView.setImagesAndVideos(postOrComment.videos + postOrComment.images)
    }

    fun updatePdf(viewModel: SearchPostOrCommentViewModel) {
        // Only the first pdf is shown, and any further pdfs of the same post or comment are left
        // out of the row.
        val pdf = viewModel.postOrComment.pdfs.firstOrNull()
        // When there is no pdf, updateWith is skipped and the view is only hidden.
        binding.pdfView.isVisible = pdf != null
        pdf?.let { binding.pdfView.updateWith(it, spannableName = viewModel.spannablePdfName) }
    }

    fun updateLinkPreview(viewModel: SearchPostOrCommentViewModel) {
        // Only the first link preview is shown, as with pdfs.
        val linkPreview = viewModel.postOrComment.linkPreviews.firstOrNull()
        // UNKNOWN hides the preview when there is none.
        binding.linkPreviewView.updateWith(
            state = if (linkPreview != null) LinkPreviewState.SUCCEEDED else LinkPreviewState.UNKNOWN,
            response = linkPreview?.toWebLinkPreviewResponse(),
            spannableTitle = viewModel.spannableLinkPreviewTitle,
            spannableDescription = viewModel.spannableLinkPreviewDescription,
        )
    }
}
