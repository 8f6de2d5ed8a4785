/*
 * Shows a post shared inside another post as a card: a creator header, a collapsible message, a
 * "show original" label and at most one content view chosen from the post's attachments.
 * updateWith is the single entry point: it either draws a deleted-post placeholder or configures
 * each part and then picks one content view by a fixed priority. getContentView owns the one
 * attached content view, creating it by reflection, attaching it to the container and rewiring the
 * "show original" label's bottom constraint above it. Callers should call prepareForReuse before
 * rebinding a recycled view, because binding a post with no attachment leaves any earlier content
 * view in place.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.ui.BetterTextView
import app.quanonex.church.common.ui.GivingCharitiesView
import app.quanonex.church.common.ui.SharedFundraiserView
import app.quanonex.church.common.ui.media.ImageAndVideoView
import app.quanonex.church.common.ui.media.PdfView
import app.quanonex.church.databinding.SharedPostViewBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.linkpreview.LinkPreviewView
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.model.Church
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.ui.listeners2.ViewClickListener
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

/* View */
class SharedPostView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {

    /* Binding */

    private val binding = SharedPostViewBinding.inflate(layoutInflater, this, true)

    /* Views */

    private var contentView: View? = null

    /* Events */

    var onAttendanceButtonClicked: ((EventAttendanceState) -> Unit)? = null
    /**
     * Most of these callbacks are copied into child views while updateWith runs, so they must be
     * set before binding; replacing one afterwards does not reach an already bound child. Only the
     * delete and show-original callbacks are read when the tap happens.
     */
    var onAttendeesButtonClicked: ((SharedEvent) -> Unit)? = null
    var onCreatorInfoClicked: ((Post) -> Unit)? = null
    var onDeleteButtonClicked: (() -> Unit)? = null
    var onGiveToCharitiesButtonClicked: (() -> Unit)? = null
    var onGiveToFundraiserButtonClicked: ((SharedFundraiser) -> Unit)? = null
    var onImageOrVideoButtonClicked: ((ImageOrVideo) -> Unit)? = null
    var onLinkPreviewButtonClicked: ((LinkPreviewResponse) -> Unit)? = null
    var onNavigateToGroupClicked: ((Post) -> Unit)? = null
    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
    var onSharedDiscoverGroupsButtonClicked: (() -> Unit)? = null
    var onSharedEventClicked: ((SharedEvent) -> Unit)? = null
    var onSharedGroupActionButtonClicked: ((SharedGroup) -> Unit)? = null
    var onSharedGroupButtonClicked: ((SharedGroup) -> Unit)? = null
    var onShowMoreImagesOrVideosButtonClicked: ((ImageOrVideo) -> Unit)? = null
    var onShowOriginalPostButtonClicked: ((Post) -> Unit)? = null

    /* Life Cycle */

    init {
        /* Message Text View */
        sharedPostMessageTextView.apply {
            // The message starts collapsed at six lines with a "read more" ellipsis; setMessage
            // and toggleMessageMaxLines switch between this limit and Int.MAX_VALUE.
            canClickLinks = true
            isLinkifyEnabled = true
            maxLines = 6
            ellipsis = getString(R.string.readMore)
            ellipsisColor = color(R.color.ellipsis)
        }
        /* Delete Button */
        binding.sharedPostDeleteButton.setOnClickListener(ViewClickListener(this, 24))
    }

    /* Public */

    val sharedPostMessageTextView: BetterTextView
        get() = binding.sharedPostMessageTextView

    /**
     * Detaches the current content view so the next updateWith builds the one its post needs
     * rather than keeping a stale attachment.
     */
    fun prepareForReuse() {
        removeContentViewIfNeeded()
    }

    /**
     * A null post means the shared post could not be loaded and gets the placeholder. The
     * container gets the clickable background and the open-original listener only when both
     * isClickable and canShowOriginalPost hold.
     */
    fun updateWith(church: Church, post: Post?, canEdit: Boolean, canShowOriginalPost: Boolean, isClickable: Boolean, isReadOnly: Boolean = false, postPoneAttendanceAnimation: Boolean = true, animated: Boolean = true) {
        if (post == null) {
            setPostDeletedView(canEdit = canEdit)
        } else {
            val message = post.message(context, church)
            binding.sharedPostContainer.background = drawable(if (isClickable && canShowOriginalPost) R.drawable.shared_post_white_background_clickable else R.drawable.shared_post_white_background)
            binding.sharedPostContainer.isClickable = isClickable
            binding.sharedPostContainer.isFocusable = isClickable
            if (isClickable && canShowOriginalPost) {
                binding.sharedPostContainer.setOnClickListener(SharedPostClickListener(this, post, 0))
            } else {
                binding.sharedPostContainer.setOnClickListener(null)
                // View.setOnClickListener makes the view clickable even when given null, so the
                // flag is set again to the requested value.
                binding.sharedPostContainer.isClickable = isClickable
            }
            setPostCreatorView(post, isClickable)
            setDeleteButton(canEdit)
            setMessage(message, isClickable, post.canContainMarkdown)
            binding.sharedPostShowOriginalTextView.visibility = if (canShowOriginalPost) VISIBLE else GONE
            binding.sharedPostShowOriginalTextView.setOnClickListener(SharedPostClickListener(this, post, 1))
            // The first matching branch wins: a post with both images and a PDF shows only the
            // images. Only the else branch re-anchors the label to the container bottom.
            when {
                post.hasImagesAndVideos -> {
                    setImagesAndVideosView(post)
                }
                post.hasPdfs -> {
                    setPdfView(post)
                }
                post.hasLinkPreviews -> {
                    setLinkPreview(post)
                }
                post.hasCharities -> {
                    setCharitiesView()
                }
                post.hasFundraiser -> {
                    setFundraiserView(post)
                }
                post.hasSharedGroup -> {
                    setSharedGroupView(post)
                }
                post.hasSharedEvent -> {
                    setSharedEventView(post, isReadOnly, postPoneAttendanceAnimation, animated)
                }
                post.contentType == PostContentType.DISCOVER_GROUPS -> {
                    setSharedDiscoverGroupsView()
                }
                else -> {
                    setBottomConstraint()
                }
            }
        }
    }

    /* Private */

    private inline fun <reified T : View> getContentView(activityClass: KClass<T>): T? {
        // A new instance of T is built through its three-argument primary constructor on every
        // call. If the current content view is already a T, that one is returned and the new
        // instance is never attached. A missing primary constructor yields null, and each caller's
        // safe calls then skip configuration.
        return activityClass.primaryConstructor?.call(context, null, 0)?.let { newView ->
            // Reuse the current content view when it already has the requested type
            contentView as? T ?: newView.also {
                removeContentViewIfNeeded()
                binding.sharedPostContainer.addView(it)
                contentView = it
                (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // A width of zero in a ConstraintLayout means "match constraints", so the
                    // content spans from the parent's start to its end.
                    width = dp(0)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    // The content sits below the "show original" label and is pinned to the parent
                    // bottom with a 16dp margin.
                    topToBottom = binding.sharedPostShowOriginalTextView.id
                    bottomMargin = dp(16)
                }.also { params ->
                    it.layoutParams = params
                }
                // The label's bottom is moved from the parent onto the new content view's top, so
                // the two form a vertical chain instead of both being pinned to the bottom.
                binding.sharedPostShowOriginalTextView.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).also { params ->
                        params.bottomToTop = it.id
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    }.also { params ->
                        layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * contentView is cleared even when it was already null, so both callers end up with no tracked
     * content view.
     */
    private fun removeContentViewIfNeeded() {
        contentView?.also {
            binding.sharedPostContainer.removeView(it)
        }.also {
            contentView = null
        }
    }

    /**
     * The reverse of the rewiring in getContentView: with no content view, the label becomes the
     * lowest element, pinned to the container bottom.
     */
    private fun setBottomConstraint() {
        binding.sharedPostShowOriginalTextView.apply {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            }.also {
                layoutParams = it
            }
        }
    }

    /**
     * The charities view gets no data here; only its appearance and give callback are set.
     */
    private fun setCharitiesView() {
        val givingCharitiesView = getContentView(GivingCharitiesView::class)
        givingCharitiesView?.hasWhiteBackground = true
        givingCharitiesView?.isEditable = false
        givingCharitiesView?.onGiveButtonClicked = onGiveToCharitiesButtonClicked
    }

    private fun setDeleteButton(canEdit: Boolean) {
        binding.sharedPostDeleteButton.apply {
            setMarginTop(0)
        }
        binding.sharedPostDeleteButton.visibility = if (canEdit) VISIBLE else GONE
    }

    /**
     * A post flagged as having a fundraiser whose fundraiser is null creates no content view at
     * all.
     */
    private fun setFundraiserView(post: Post) {
        post.fundraiser?.also { fundraiser ->
            val sharedFundraiserView = getContentView(SharedFundraiserView::class)
            sharedFundraiserView?.hasWhiteBackground = true
            sharedFundraiserView?.isEditable = false
            sharedFundraiserView?.onGiveButtonClicked = onGiveToFundraiserButtonClicked
            sharedFundraiserView?.updateWith(fundraiser)
        }
    }

    private fun setImagesAndVideosView(post: Post) {
        val imageAndVideoView = getContentView(ImageAndVideoView::class)
        imageAndVideoView?.isEditable = false
        imageAndVideoView?.isClickable = true
        imageAndVideoView?.onImageOrVideoButtonClicked = onImageOrVideoButtonClicked
        imageAndVideoView?.onShowMoreImagesOrVideosButtonClicked = onShowMoreImagesOrVideosButtonClicked
        imageAndVideoView?.setImagesAndVideos(post.imagesAndVideos)
    }

    private fun setLinkPreview(post: Post) {
        val linkPreviewView = getContentView(LinkPreviewView::class)
        val linkPreview = post.linkPreviews.firstOrNull()
        val linkPreviewResponse = linkPreview?.toWebLinkPreviewResponse()
        // UNKNOWN is passed when the post has no preview or its first preview does not convert;
        // only the first preview is ever shown.
        val state = if (linkPreviewResponse == null) LinkPreviewState.UNKNOWN else LinkPreviewState.SUCCEEDED
        linkPreviewView?.hasWhiteBackground = true
        linkPreviewView?.isEditable = false
        linkPreviewView?.isClickable = true
        linkPreviewView?.onLinkPreviewClicked = onLinkPreviewButtonClicked
        linkPreviewView?.updateWith(state, linkPreviewResponse)
    }

    /**
     * The margin, padding and line limit are reset on each bind because setPostDeletedView changes
     * them for the placeholder.
     */
    private fun setMessage(message: String?, isClickable: Boolean, isWithMarkdown: Boolean) {
        binding.sharedPostMessageTextView.apply {
            setMarginTop(0)
            setPaddingBottom(dp(16))
            maxLines = 6
            visibility = if (message.isNotNullOrBlank()) VISIBLE else GONE
            setText(message, isWithMarkdown)
            if (isClickable) setOnClickListener {
                // An overflowing or ellipsized message toggles its length. For example, a ten-line
                // message first shows six lines; a tap expands it, and because lineCount is then
                // 10, the next tap collapses it again. A short message instead passes the tap to
                // the container as if the card itself was pressed.
                if (lineCount > 6 || isEllipsized) {
                    toggleMessageMaxLines(message, isWithMarkdown)
                } else {
                    triggleContainerRipple()
                    binding.sharedPostContainer.callOnClick()
                }
            }
        }
    }

    private fun setPdfView(post: Post) {
        val pdfView = getContentView(PdfView::class)
        val isDraft = post.isConcept
        val localPdf = post.localPdfs.firstOrNull()
        val pdf = post.pdfs.firstOrNull()
        pdfView?.hasWhiteBackground = true
        pdfView?.isEditable = false
        pdfView?.isClickable = true
        pdfView?.onPdfButtonClicked = onPdfButtonClicked
        // A draft prefers its local file. Otherwise the first uploaded PDF is used. With neither,
        // the PDF view stays attached without data.
        when {
            isDraft && localPdf != null -> {
                pdfView?.updateWith(localPdf)
            }
            pdf != null -> {
                pdfView?.updateWith(pdf, true)
            }
        }
    }

    private fun setPostCreatorView(post: Post, isClickable: Boolean) {
        binding.sharedPostCreatorView.visibility = VISIBLE
        binding.sharedPostCreatorView.onCreatorInfoClicked = onCreatorInfoClicked
        binding.sharedPostCreatorView.onNavigateToGroupClicked = onNavigateToGroupClicked
        // The header is shown on every bind because setPostDeletedView hides it.
        binding.sharedPostCreatorView.updateWith(post, true, true, isClickable, true)
    }

    /**
     * Replaces the whole card with a non-clickable generic error message, using larger margins and
     * padding that setMessage and setDeleteButton restore on the next normal bind.
     */
    private fun setPostDeletedView(canEdit: Boolean) {
        removeContentViewIfNeeded()
        binding.sharedPostContainer.background = drawable(R.drawable.shared_post_white_background)
        binding.sharedPostContainer.isClickable = false
        binding.sharedPostContainer.isFocusable = false
        binding.sharedPostCreatorView.visibility = GONE
        binding.sharedPostDeleteButton.visibility = if (canEdit) VISIBLE else GONE
        binding.sharedPostDeleteButton.setMarginTop(dp(4))
        binding.sharedPostMessageTextView.apply {
            setMarginTop(dp(24))
            setPaddingBottom(dp(24))
            visibility = VISIBLE
            text = getString(R.string.generic_loading_error)
        }
        binding.sharedPostShowOriginalTextView.visibility = GONE
    }

    /**
     * Like the charities case, this view takes no post data, only styling and its action callback.
     */
    private fun setSharedDiscoverGroupsView() {
        val sharedDiscoverGroupsView = getContentView(SharedDiscoverGroupsView::class)
        sharedDiscoverGroupsView?.hasWhiteBackground = true
        sharedDiscoverGroupsView?.isEditable = false
        sharedDiscoverGroupsView?.onActionButtonClicked = onSharedDiscoverGroupsButtonClicked
    }

    private fun setSharedEventView(post: Post, isReadOnly: Boolean, postPoneAttendanceAnimation: Boolean, animated: Boolean) {
        val sharedEventView = getContentView(SharedEventView::class)
        sharedEventView?.hasWhiteBackground = true
        sharedEventView?.onContainerClicked = onSharedEventClicked
        sharedEventView?.onAttendeesButtonClicked = onAttendeesButtonClicked
        sharedEventView?.onAttendanceButtonClicked = onAttendanceButtonClicked
        // sharedEvent is passed as stored on the post. The animation flags come straight from
        // updateWith, where both default to true.
        sharedEventView?.updateWith(post.sharedEvent, false, postPoneAttendanceAnimation, animated, isReadOnly)
    }

    private fun setSharedGroupView(post: Post) {
        val sharedGroupView = getContentView(SharedGroupView::class)
        sharedGroupView?.hasWhiteBackground = true
        sharedGroupView?.onButtonClicked = onSharedGroupButtonClicked
        sharedGroupView?.onActionButtonClicked = onSharedGroupActionButtonClicked
        // The group view gets both the tap callback for the card and the callback for its action
        // button.
        sharedGroupView?.updateWith(post.sharedGroup, false)
    }

    private fun toggleMessageMaxLines(message: String?, isWithMarkdown: Boolean) {
        binding.sharedPostMessageTextView.apply {
            // The limit flips between six lines and unlimited, and the text is set again with the
            // same markdown flag after the change.
            maxLines = if (maxLines == Int.MAX_VALUE) 6 else Int.MAX_VALUE
            setText(message, isWithMarkdown)
        }
    }

    /**
     * The ripple starts at the last touch point inside the message. Setting pressed to true and
     * then false plays a single press animation on the container background, which updateWith
     * always assigns.
     */
    private fun triggleContainerRipple() {
        val position = binding.sharedPostMessageTextView.lastTouchDownPosition
        binding.sharedPostContainer.background.setHotspot(position.x, position.y)
        binding.sharedPostContainer.isPressed = true
        binding.sharedPostContainer.isPressed = false
    }

    /**
     * These static entry points let listener objects forward taps back to the view's current
     * callbacks; each does nothing when its callback is null.
     */
    companion object {
        @JvmStatic
        fun dispatchShowOriginalPostTap(view: SharedPostView, post: Post, clickedView: View) {
            // The Tap and Click variants behave the same: both pass the bound post to
            // onShowOriginalPostButtonClicked.
            view.onShowOriginalPostButtonClicked?.invoke(post)
        }

        @JvmStatic
        fun dispatchShowOriginalPostClick(view: SharedPostView, post: Post, clickedView: View) {
            view.onShowOriginalPostButtonClicked?.invoke(post)
        }

        /**
         * A tap on the delete button, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun dispatchDeleteClick(view: SharedPostView, clickedView: View) {
            view.onDeleteButtonClicked?.invoke()
        }
    }
}
