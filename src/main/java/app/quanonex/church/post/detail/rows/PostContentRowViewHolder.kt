/*
 * Binds one post's content into a detail-list row: message text, media, PDF, link preview,
 * charities, fundraiser, and any shared post, event, group or discover-groups block. updateWith
 * runs one helper per section. Each helper wires that section's tap handlers from
 * PostContentViewModel and sets its visibility from the post. It fills the content only when the
 * content is present. Because every helper resets visibility on each bind, a recycled row never
 * keeps a section from an earlier post. Attendee taps reach the holder's own
 * onAttendeesButtonClicked through the companion functions instead of coming from the view model.
 */
package app.quanonex.church.post.detail.rows

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPostDetailContentBinding
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.detail.PostContentViewModel
import app.quanonex.church.post.hasCharities
import app.quanonex.church.post.hasImagesAndVideos
import app.quanonex.church.post.hasSharedEvent
import app.quanonex.church.post.hasSharedGroup
import app.quanonex.church.post.hasSharedPost
import app.quanonex.church.post.imagesAndVideos
import app.quanonex.church.post.message
import app.quanonex.church.post.sharedPost

/**
 * Viewholder that displays the content of a Post.
 */
class PostContentRowViewHolder(
    itemView: View,
) : BetterViewHolder(itemView) {

    private val binding = RowPostDetailContentBinding.bind(itemView)

    /**
     * Settings that don't depend on the post are applied once here; the other sections get
     * isEditable false again in their helpers on every bind.
     */
    init {
        binding.messageTextView.isLinkifyEnabled = true
        binding.messageTextView.canClickLinks = true
        binding.sharedDiscoverGroupsView.isEditable = false
    }

    /**
     * Set by the holder's owner rather than by the view model, so it outlives rebinding; while it
     * is null, attendee taps in both the event view and the shared post are ignored.
     */
    var onAttendeesButtonClicked: ((sharedEvent: SharedEvent) -> Unit)? = null

    private fun updateCharitiesView(viewModel: PostContentViewModel) {
        val post = viewModel.post
        binding.givingCharitiesView.onGiveButtonClicked = viewModel.onGiveToCharitiesButtonClicked
        binding.givingCharitiesView.isVisible = post.hasCharities
        binding.givingCharitiesView.isEditable = false
    }

    /**
     * Visibility and content both hinge on a non-null fundraiser, so for a post without one the
     * view is hidden and its content is left untouched.
     */
    private fun updateFundraiserView(viewModel: PostContentViewModel) {
        val fundraiser = viewModel.post.fundraiser
        binding.sharedFundraiserView.onButtonClicked = viewModel.onSharedFundraiserButtonClicked
        binding.sharedFundraiserView.onGiveButtonClicked = viewModel.onGiveToFundraiserButtonClicked
        binding.sharedFundraiserView.isVisible = fundraiser != null
        binding.sharedFundraiserView.isEditable = false
        fundraiser?.let {
            binding.sharedFundraiserView.updateWith(it)
        }
    }

    private fun updateImageAndViewVideo(viewModel: PostContentViewModel) {
        val post = viewModel.post
        binding.imageAndVideoView.onImageOrVideoButtonClicked = viewModel.onMediaButtonClicked
        binding.imageAndVideoView.onShowMoreImagesOrVideosButtonClicked = viewModel.onShowMoreMediaButtonClicked
        binding.imageAndVideoView.isVisible = post.hasImagesAndVideos
        binding.imageAndVideoView.isEditable = false
        // The media list is handed over only when there is some; otherwise the view is just
        // hidden.
        if (post.hasImagesAndVideos) {
            binding.imageAndVideoView.setImagesAndVideos(post.imagesAndVideos)
        }
    }

    private fun updateLinkPreview(viewModel: PostContentViewModel) {
        val post = viewModel.post
        // Only the first of the post's link previews is used, however many there are.
        val linkPreview = post.linkPreviews.firstOrNull()
        val webLinkPreviewResponse = linkPreview?.toWebLinkPreviewResponse()
        // No response maps to UNKNOWN and any response to SUCCEEDED; updateWith below is reached
        // only in the second case.
        val webLinkPreviewState = when (webLinkPreviewResponse) {
            null -> LinkPreviewState.UNKNOWN
            else -> LinkPreviewState.SUCCEEDED
        }

        binding.webLinkPreview.onLinkPreviewClicked = viewModel.onWebLinkPreviewButtonClicked
        // Visibility follows whether a preview exists, not whether it could be converted.
        binding.webLinkPreview.isVisible = linkPreview != null
        binding.webLinkPreview.isEditable = false
        if (webLinkPreviewResponse != null) {
            binding.webLinkPreview.updateWith(
                state = webLinkPreviewState,
                response = webLinkPreviewResponse,
            )
        }
    }

    private fun updateMessage(viewModel: PostContentViewModel) {
        // Destructuring relies on PostContentViewModel's component order: church first, then post.
        val (church, post) = viewModel
        val message = post.message(context, church)
        binding.messageTextView.setText(message, post.canContainMarkdown)
        // A null, empty or whitespace-only message hides the text view.
        binding.messageTextView.isVisible = message.isNotNullOrBlank()
    }

    private fun updatePdfView(viewModel: PostContentViewModel) {
        val post = viewModel.post
        val isConcept = post.isConcept
        val localPdf = post.localPdfs.firstOrNull()
        val remotePdf = post.pdfs.firstOrNull()
        // Posts with isConcept set are judged by their local PDFs and others by their remote ones,
        // and only the first of the chosen list counts; for example, a post with isConcept false
        // and two remote PDFs shows the first remote one.
        val containsPdf = if (isConcept) {
            localPdf != null
        } else {
            remotePdf != null
        }

        binding.pdfView.onPdfButtonClicked = viewModel.onMediaButtonClicked
        binding.pdfView.isVisible = containsPdf
        binding.pdfView.isEditable = false
        if (isConcept && localPdf != null) {
            binding.pdfView.updateWith(localPdf = localPdf)
        } else if (remotePdf != null) {
            // Downloading is offered only for remote PDFs.
            binding.pdfView.updateWith(remotePdf = remotePdf, canDownload = true)
        }
    }

    private fun updateSharedDiscoverGroupsView(viewModel: PostContentViewModel) {
        binding.sharedDiscoverGroupsView.onActionButtonClicked = viewModel.onSharedDiscoverGroupsButtonClicked
        // This section has no content to fill; it shows only for posts whose content type is
        // DISCOVER_GROUPS.
        binding.sharedDiscoverGroupsView.isVisible =
            viewModel.post.contentType == PostContentType.DISCOVER_GROUPS
    }

    private fun updateSharedEventView(
        viewModel: PostContentViewModel,
        animated: Boolean,
    ) {
        val post = viewModel.post
        binding.sharedEventView.onContainerClicked = viewModel.onSharedEventButtonClicked
        // Attendee taps don't come from the view model but go to a PostContentRowCallback built on
        // this holder with index 0; the shared post view below passes 1.
        binding.sharedEventView.onAttendeesButtonClicked = PostContentRowCallback(this, 0)
        binding.sharedEventView.onAttendanceButtonClicked = viewModel.onAttendanceButtonClicked
        binding.sharedEventView.isVisible = post.hasSharedEvent
        if (post.hasSharedEvent) {
            // The event can't be removed here. Changes animate only when the caller asks for it.
            binding.sharedEventView.updateWith(
                sharedEvent = post.sharedEvent,
                canEdit = false,
                animated = animated,
            )
        }
    }

    private fun updateSharedGroupView(viewModel: PostContentViewModel) {
        val post = viewModel.post
        binding.sharedGroupView.onButtonClicked = viewModel.onSharedGroupButtonClicked
        binding.sharedGroupView.onActionButtonClicked = viewModel.onSharedGroupActionButtonClicked
        binding.sharedGroupView.isVisible = post.hasSharedGroup
        // Content is filled only when the post has a shared group, and the group can't be edited
        // here.
        if (post.hasSharedGroup) {
            binding.sharedGroupView.updateWith(
                sharedGroup = post.sharedGroup,
                canEdit = false,
            )
        }
    }

    private fun updateSharedPostView(
        viewModel: PostContentViewModel,
        animated: Boolean,
    ) {
        val (church, post) = viewModel
        // The nested post gets the same handlers as the top-level content, so a tap inside it is
        // handled as if on this post's own section; media and PDF taps both go to
        // onMediaButtonClicked.
        binding.sharedPostView.onCreatorInfoClicked = viewModel.onSharePostCreatorInfoClicked
        binding.sharedPostView.onNavigateToGroupClicked = viewModel.onSharePostGroupNameClicked
        binding.sharedPostView.onImageOrVideoButtonClicked = viewModel.onMediaButtonClicked
        binding.sharedPostView.onShowMoreImagesOrVideosButtonClicked = viewModel.onShowMoreMediaButtonClicked
        binding.sharedPostView.onPdfButtonClicked = viewModel.onMediaButtonClicked
        binding.sharedPostView.onLinkPreviewButtonClicked = viewModel.onWebLinkPreviewButtonClicked
        binding.sharedPostView.onGiveToCharitiesButtonClicked = viewModel.onGiveToCharitiesButtonClicked
        binding.sharedPostView.onGiveToFundraiserButtonClicked = viewModel.onGiveToFundraiserButtonClicked
        binding.sharedPostView.onShowOriginalPostButtonClicked = viewModel.onShowOriginalPostButtonClicked
        binding.sharedPostView.onSharedGroupButtonClicked = viewModel.onSharedGroupButtonClicked
        binding.sharedPostView.onSharedGroupActionButtonClicked = viewModel.onSharedGroupActionButtonClicked
        binding.sharedPostView.onSharedDiscoverGroupsButtonClicked = viewModel.onSharedDiscoverGroupsButtonClicked
        binding.sharedPostView.onSharedEventClicked = viewModel.onSharedEventButtonClicked
        binding.sharedPostView.onAttendeesButtonClicked = PostContentRowCallback(this, 1)
        binding.sharedPostView.onAttendanceButtonClicked = viewModel.onAttendanceButtonClicked
        binding.sharedPostView.isVisible = post.hasSharedPost
        if (post.hasSharedPost) {
            // The shared post can't be removed here; a tap on it opens the original post when that
            // is allowed.
            binding.sharedPostView.updateWith(
                church = church,
                post = post.sharedPost,
                canEdit = false,
                canShowOriginalPost = viewModel.canShowOriginalPost,
                isClickable = true,
                animated = animated,
            )
        }
    }

    fun updateWith(
        viewModel: PostContentViewModel,
        animated: Boolean = false,
    ) {
        // Sections are bound in this order on every call; only the shared post and shared event
        // use animated, which defaults to false so plain binds don't animate.
        updateMessage(viewModel)
        updateImageAndViewVideo(viewModel)
        updatePdfView(viewModel)
        updateLinkPreview(viewModel)
        updateCharitiesView(viewModel)
        updateFundraiserView(viewModel)
        updateSharedPostView(viewModel, animated)
        updateSharedEventView(viewModel, animated)
        updateSharedGroupView(viewModel)
        updateSharedDiscoverGroupsView(viewModel)
    }

    companion object {
        /**
         * Passes an attendee tap from the directly shared event on to the holder's callback; does
         * nothing while that callback is null.
         */
        @JvmStatic
        fun onSharedEventAttendeesClicked(holder: PostContentRowViewHolder, sharedEvent: SharedEvent) {
            holder.onAttendeesButtonClicked?.invoke(sharedEvent)
        }

        /**
         * Does the same for an event inside the shared post, so the callback can't tell which of
         * the two views was tapped.
         */
        @JvmStatic
        fun onSharedPostEventAttendeesClicked(holder: PostContentRowViewHolder, sharedEvent: SharedEvent) {
            holder.onAttendeesButtonClicked?.invoke(sharedEvent)
        }
    }
}
