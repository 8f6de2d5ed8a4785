/*
 * Shows one post with its comment list and a comment composer, acting as a passive view: it reads
 * state from dataSource and forwards user actions to delegate, and the delegate pushes changes
 * back through updateUI and the notify, scroll and navigate calls. Each updateUI recomputes menu
 * visibility, the header, the row list and the composer from dataSource. The row list is diffed
 * against the held viewModels, and that list is swapped only inside updateViewModels. Listeners
 * and sheets are wired in onCreate, and the handler bodies live as static functions in the
 * companion that take the activity as their first argument. Both dataSource and delegate must be
 * assigned before onCreate runs, because it reads both.
 */
package app.quanonex.church.post.detail

import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.UserTagHandler
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.addViewTreeObserver
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.clearFocusAndHideKeyboard
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToastIfNeeded
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.contentView
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.core.stripMarkdown
import app.quanonex.church.common.extension.datetime.isToday
import app.quanonex.church.common.extension.datetime.isYesterday
import app.quanonex.church.common.extension.datetime.toDateTime
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.extension.widget.setTextColor
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.ViewTouchListener
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.VerticalSnap
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.tagusers.TagUserViewModel
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityPostDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.feed.detail.FeedDetailActivity
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.attendancesSheet.EventAttendancesSheet
import app.quanonex.church.model.Change
import app.quanonex.church.model.Comment
import app.quanonex.church.model.Group
import app.quanonex.church.model.LikeType
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.PostType
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.creatorName
import app.quanonex.church.post.detail.rows.CommentCountRowViewHolder
import app.quanonex.church.post.detail.rows.CommentRowViewHolder
import app.quanonex.church.post.detail.rows.PostContentRowViewHolder
import app.quanonex.church.post.detail.rows.PostToolbarRowViewHolder
import app.quanonex.church.post.detail.rows.ShowMoreOrLessCommentsRowViewHolder
import app.quanonex.church.post.detail.rows.ZeroCommentsRowViewHolder
import app.quanonex.church.post.hasSharedPost
import app.quanonex.church.post.isEdited
import app.quanonex.church.post.likerssheet.PostLikesSheet
import app.quanonex.church.reportugc.ReportUGCViewImpl
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.name
import app.quanonex.church.main.mychurch.ActivityActionSupplier
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.ui.dispatch.UiCallbackDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Acts as both data source and delegate of its own recycler view, so the row count, view types and
 * binding all come from the viewModels list below.
 */
class PostDetailActivity :
    DonkeyBaseActivity(),
    PostDetailView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    /**
     * Assigned in onCreate. The view-touching methods and the companion handlers read it, so none
     * of them may run before onCreate.
     */
    lateinit var binding: ActivityPostDetailBinding
    /**
     * Both are injected from outside and are lateinit, so any read before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: PostDetailView.DataSource
    override lateinit var delegate: PostDetailView.Delegate

    /**
     * Rows the recycler view currently shows. Binding, view types and the scroll helpers all index
     * into this list. Only updateViewModels replaces its contents; other code only reads it.
     */
    private val viewModels = mutableListOf<PostDetailViewModel>()
    /**
     * Each sheet is built lazily on its first access, including a read of isShowing, and every
     * later access reuses that same instance.
     */
    private val shareSheet: ShareSheet by lazy(PostDetailAction<ShareSheet>(this, 1))
    private val postLikesSheet: PostLikesSheet by lazy(PostDetailAction<PostLikesSheet>(this, 2))
    private val eventAttendancesSheet: EventAttendancesSheet by lazy(PostDetailAction<EventAttendancesSheet>(this, 3))
    /**
     * These stay null until onCreateOptionsMenu runs, which is why updateUI uses safe calls on
     * them; an earlier updateUI simply skips menu visibility.
     */
    private var deleteMenuItem: MenuItem? = null
    private var reportMenuItem: MenuItem? = null
    private var editMenuItem: MenuItem? = null

    /**
     * Reference time for relative comment timestamps. It is fixed at creation and reset only in
     * onRefresh, so every comment row bound between refreshes measures against the same instant.
     */
    private var now = DateTime.now()
    /**
     * Comment whose like button opened the like selector. Null means the selector targets the post
     * itself. onLikeTypeSelected reads it to route the chosen like.
     */
    private var selectedComment: Comment? = null

    /**
     * Set on ACTION_MOVE inside the composer container and cleared on ACTION_UP, so a drag that
     * ends in the container does not focus the text field.
     */
    private var hasScrolledInEditCommentContainer = false

    /**
     * Full bind. It looks up the view model at the position and acts only when its type matches
     * the holder type. A position outside the list, a loading row or a mismatched pair binds
     * nothing. Callbacks are reassigned on every bind because holders are recycled across rows.
     */
    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val item = viewModels.getOrNull(position) ?: return
        when {
            item is PostContentViewModel && viewHolder is PostContentRowViewHolder -> {
                viewHolder.onAttendeesButtonClicked = { onAttendeesButtonClicked(it) }
                viewHolder.updateWith(item)
            }
            item is PostToolbarViewModel && viewHolder is PostToolbarRowViewHolder -> {
                viewHolder.onLikeButtonLongClicked = PostDetailItemHandler(this, 4)
                viewHolder.onShowPostLikersButtonClicked = PostDetailAction<Unit>(this, 4)
                viewHolder.onCreateCommentButtonClicked = PostDetailAction<Unit>(this, 6)
                viewHolder.onShareButtonClicked = PostDetailAction<Unit>(this, 5)
                viewHolder.updateWith(item)
            }
            item is CommentCountViewModel && viewHolder is CommentCountRowViewHolder -> viewHolder.updateWith(item)
            // Comment rows receive the shared now, so their relative times stay consistent with
            // each other until the next refresh.
            item is CommentViewModel && viewHolder is CommentRowViewHolder -> {
                setClickListeners(viewHolder, item)
                viewHolder.updateWith(item, now)
            }
            item is ShowMoreOrLessCommentsViewModel && viewHolder is ShowMoreOrLessCommentsRowViewHolder -> viewHolder.updateWith(item)
            // The zero-comments row reads no view model data; it only sizes itself against the
            // recycler view.
            item is ZeroCommentsViewModel && viewHolder is ZeroCommentsRowViewHolder -> viewHolder.updateMinimumHeight(binding.recyclerView)
        }
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int, payloads: MutableList<Any>) {
        // The payloads are the Changes that DiffCallback.getChangePayload builds since the row was
        // last bound: the first one's oldData is the view model shown and the last one's newData the
        // newest, and each cast matches the holder type chosen in viewHolderForItemView.
        val change = Change((payloads.first() as Change<*>).oldData, (payloads.last() as Change<*>).newData)
        // Only holders that support a partial update are handled. Loading and zero-comments
        // holders match no branch here and keep their current content.
        when {
            viewHolder is PostContentRowViewHolder -> {
                val newItem = change.newData as PostContentViewModel
                viewHolder.onAttendeesButtonClicked = { onAttendeesButtonClicked(it) }
                viewHolder.updateWith(newItem, true)
            }
            viewHolder is PostToolbarRowViewHolder -> {
                val newItem = change.newData as PostToolbarViewModel
                viewHolder.updateWith(newItem, true)
            }
            viewHolder is CommentCountRowViewHolder -> {
                val newItem = change.newData as CommentCountViewModel
                viewHolder.updateWith(newItem)
            }
            viewHolder is CommentRowViewHolder -> {
                // Each field is compared and only the differing parts are refreshed. For example,
                // a like count going from 3 to 4 with the message unchanged calls updateLike and
                // nothing else.
                val oldItem = change.oldData as CommentViewModel
                val newItem = change.newData as CommentViewModel
                setClickListeners(viewHolder, newItem)

                if (oldItem.isHighlighted != newItem.isHighlighted) viewHolder.updateIsHighlighted(newItem)
                if (oldItem.isSelected != newItem.isSelected) viewHolder.updateIsSelected(newItem, true)
                if (oldItem.isRootOfThread != newItem.isRootOfThread || oldItem.isLastInThread != newItem.isLastInThread) viewHolder.updateIsCommentOnComment(newItem)
                if (oldItem.comment.isDeleted != newItem.comment.isDeleted) viewHolder.updateIsDeleted(newItem)
                if (oldItem.comment.creator != newItem.comment.creator) viewHolder.updateCreator(newItem)
                if (oldItem.comment.createdAt != newItem.comment.createdAt) viewHolder.updateCreatedAt(newItem, now)
                if (oldItem.comment.message != newItem.comment.message) viewHolder.updateMessage(newItem)
                if (oldItem.comment.updatedAt != newItem.comment.updatedAt) viewHolder.updateIsEdited(newItem)
                if (oldItem.comment.likeFromSignedInUser != newItem.comment.likeFromSignedInUser || oldItem.comment.likes != newItem.comment.likes) {
                    viewHolder.updateLike(newItem, true)
                }
            }
            viewHolder is ShowMoreOrLessCommentsRowViewHolder -> {
                val newItem = change.newData as ShowMoreOrLessCommentsViewModel
                viewHolder.updateWith(newItem)
            }
        }
    }

    // Properties

    private val commentMessage get() = dataSource.commentMessage()

    // Functions

    fun onAttendeesButtonClicked(event: SharedEvent) {
        // The attendances sheet is emptied and shown right away, after the delegate is told. Its
        // list is filled later when new attendances are notified.
        delegate.onAttendeesButtonClicked(event)
        eventAttendancesSheet.notifyDataChanged(listOf(), true)
        eventAttendancesSheet.show()
    }

    fun onCommentMessageChanged(message: String) {
        // Passes the raw text, a markdown form built by UserTagHandler from the edit text's
        // content, and the current selection bounds. The delegate receives all of these on every
        // text change.
        delegate.onCommentMessageChanged(
            message,
            UserTagHandler.toMarkdown(
                binding.commentEditText.getText(),
                message
            ),
            binding.commentEditText.selectionStart,
            binding.commentEditText.selectionEnd
        )
    }

    /**
     * Called on both full and partial binds, so the callbacks capture the comment from the row's
     * current view model rather than one from an earlier bind of a recycled holder.
     */
    private fun setClickListeners(commentRowViewHolder: CommentRowViewHolder, commentViewModel: CommentViewModel) {
        val comment = commentViewModel.comment
        commentRowViewHolder.onLikeButtonLongClicked = UiCallbackDispatcher(18, this, comment)::invoke
        commentRowViewHolder.onMessageLongClicked = ActivityActionSupplier(this, commentViewModel, commentRowViewHolder, 3)
        commentRowViewHolder.onLikesButtonClicked = PostDetailCommentAction(this, comment, 0)
        commentRowViewHolder.onReplyButtonClicked = PostDetailCommentAction(this, comment, 1)
    }

    private fun showCommentMenuSheet(commentViewModel: CommentViewModel, view: View) {
        // The status bar is recoloured and its light-appearance flag is cleared before the sheet
        // appears. The keyboard is hidden first, and the sheet is anchored to the row's view.
        statusBarColor = color(R.color.black_50)
        isAppearanceLightStatusBars = false

        hideKeyboard()
        binding.commentMenuSheet.updateWith(commentViewModel, now)
        binding.commentMenuSheet.show(view)
    }

    /**
     * Suspends until the user answers. The positive button resumes with true; the negative button
     * or a cancel resumes with false. The dialog is built inside onUiThread, so the caller's
     * coroutine need not be on the main thread.
     */
    private suspend fun showConfirmDeleteCommentDialog(): Boolean = suspendCoroutine { cont ->
        onUiThread {
            Dialogs.confirmation(
                this,
                title = getString(2132017237),
                message = getString(2132018218),
                negativeButtonTitle = getString(2132017293),
                positiveButtonTitle = getString(2132018217),
                onPositiveButtonClicked = { cont.resume(true) },
                onNegativeButtonClicked = { cont.resume(false) }
            ).setOnCancelListener { cont.resume(false) }.show()
        }
    }

    /**
     * Same suspend-and-resume pattern as the comment dialog, but with the post-deletion message
     * and confirm button text.
     */
    private suspend fun showConfirmDeletePostDialog(): Boolean = suspendCoroutine { cont ->
        onUiThread {
            Dialogs.confirmation(
                this,
                title = getString(2132017237),
                message = getString(2132018222),
                negativeButtonTitle = getString(2132017293),
                positiveButtonTitle = getString(2132018221),
                onPositiveButtonClicked = { cont.resume(true) },
                onNegativeButtonClicked = { cont.resume(false) }
            ).setOnCancelListener { cont.resume(false) }.show()
        }
    }

    private fun showLikeSelectorView(likeButton: LikeButton, comment: Comment? = null) {
        // The target is recorded before the selector opens, so the later like choice goes to this
        // comment, or to the post when comment is null.
        selectedComment = comment
        binding.likeSelectorView.show(likeButton)
    }

    private fun showShareSheet() {
        // Without a loaded post there is nothing to share, and the sheet stays closed.
        val post: Post = dataSource.post() ?: return

        // Group posts get a fixed subtitle followed by a space and the creator name. Other posts
        // get a formatted string that combines the creator and the group name.
        shareSheet.description = (
            if (post.type == PostType.GROUP) {
                getString(R.string.feeditem_share_description_event_sub_2) + " " + post.creatorName
            } else {
                getString(
                    R.string.feeditem_share_description_event,
                    post.creatorName(this@PostDetailActivity),
                    post.groupName
                )
            }
        )

        // A post that already embeds a shared post gets an empty group list. Otherwise it lists
        // the groups where the user may create posts. The share URL is set in both cases.
        shareSheet.groups = (
            if (post.hasSharedPost) listOf() else dataSource.groupsWithPermissionToCreatePosts()
        )

        shareSheet.shareUrl = dataSource.sharePostUrl(post)

        shareSheet.onShareInGroupSelected = UiCallbackDispatcher(17, this, post)::invoke

        shareSheet.show()
    }

    /**
     * A time earlier today, for example 14:05, becomes the today-at string with the locale's short
     * time. A time yesterday becomes the yesterday-at string, and anything older becomes the full
     * short-style date and time.
     */
    private fun toPostedAtString(time: DateTime): String = when {
        time.isToday -> getString(R.string.generic_today_at_x, time.toLocalTime().toShortStyleString(this))
        time.isYesterday -> getString(R.string.generic_yesterday_at_x, time.toLocalTime().toShortStyleString(this))
        else -> time.toShortStyleString(this)
    }

    // UI

    private fun updateCreateOrEditCommentView() {
        // Setting the markdown text replaces the content, so the stored cursor is applied
        // afterwards. A null cursor leaves the selection wherever setMarkdownText put it.
        val cursorPosition = dataSource.cursorPosition()
        binding.commentEditText.setMarkdownText(commentMessage)
        if (cursorPosition != null) binding.commentEditText.tryToSetSelection(cursorPosition)

        val isEditingComment: Boolean = dataSource.isEditingComment()
        val replyToComment: Comment? = dataSource.replyToComment()
        // Falls back to the generic user string when there is no reply target or its creator is
        // null.
        val name: String = replyToComment?.creator?.name ?: getString(R.string.generic_user)
        val isEditingOrReplyingToComment: Boolean = isEditingComment || replyToComment != null
        val isCreatingOrUpdatingComment: Boolean = dataSource.isCreatingOrUpdatingComment()

        // The banner and its cancel button show only while editing or replying. When both flags
        // hold, the editing text takes precedence.
        binding.editOrReplyCommentTextView.visibility = if (isEditingOrReplyingToComment) View.VISIBLE else View.GONE
        binding.editOrReplyCommentTextView.text = if (isEditingComment) {
            getString(R.string.post_detail_is_editing_comment)
        } else {
            getString(R.string.post_detail_is_replying_to_comment, name)
        }
        binding.editOrReplyCommentTextView.setTextColor(arrayOf(name), color(R.color.primary))

        binding.cancelEditCommentButton.visibility = if (isEditingOrReplyingToComment) View.VISIBLE else View.GONE
        // Cancel is disabled while a create or update is in flight, so the composer cannot leave
        // that mode mid-request.
        binding.cancelEditCommentButton.isEnabled = !isCreatingOrUpdatingComment

        binding.createCommentButton.isEnabled = dataSource.canCreateOrEditComment()
        // INVISIBLE rather than GONE keeps the send button's space in the layout while the
        // activity indicator takes its place.
        binding.createCommentButton.visibility = if (isCreatingOrUpdatingComment) View.INVISIBLE else View.VISIBLE
        binding.createOrUpdateCommentActivityIndicator.visibility = if (isCreatingOrUpdatingComment) View.VISIBLE else View.GONE

        // The paddings depend on the toolbar's measured height, which changes as the banner
        // appears or disappears. They are therefore recomputed after the next layout rather than
        // with the stale height.
        binding.bottomToolbar.doOnNextLayout {
            updatePaddingBottomOfScrollView()
            updateMarginBottomOfTagViews()
        }
    }

    private fun updateMarginBottomOfTagViews() {
        // Both tag overlays are pushed up by the toolbar's height so they sit directly above it.
        binding.taggedUserNotAMemberView.setMarginBottom(binding.bottomToolbar.measuredHeight)
        binding.tagUserSelectorView.setMarginBottom(binding.bottomToolbar.measuredHeight)
    }

    fun updatePaddingBottomOfScrollView() {
        // While the tag selector is visible, the padding is the toolbar height plus the selector
        // height minus 20dp. For example, at 3x density a 150px toolbar and a 600px selector give
        // 150 + 600 - 60 = 690px. Otherwise the padding is the toolbar alone.
        binding.recyclerView.setPaddingBottom(
            if (binding.tagUserSelectorView.isVisible) {
                (binding.bottomToolbar.measuredHeight + binding.tagUserSelectorView.measuredHeight - dp(20))
            } else {
                binding.bottomToolbar.measuredHeight
            }
        )
    }

    override fun updateUI(animated: Boolean) {
        // When animated, a delayed transition animates this pass's layout changes. The toolbar,
        // the list and both tag views are excluded from it.
        if (animated) {
            beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(binding.bottomToolbar, true)
                    .excludeTarget(binding.recyclerView, true)
                    .excludeTarget(binding.taggedUserNotAMemberView, true)
                    .excludeTarget(binding.tagUserSelectorView, true)
            )
        }

        val canEditOrDeletePost = dataSource.canEditOrDeletePost()
        // On the first call from onCreate these items are still null. onCreateOptionsMenu calls
        // updateUI again to apply the flags.
        reportMenuItem?.isVisible = dataSource.canReportPost()
        editMenuItem?.isVisible = canEditOrDeletePost
        deleteMenuItem?.isVisible = canEditOrDeletePost

        updateToolbar()
        updateRecyclerView()
        updateCreateOrEditCommentView()
        // The blocking indicator shows only while the post is being deleted.
        binding.blockingActivityIndicator.root.visibility = if (dataSource.isDeletingPost()) View.VISIBLE else View.GONE
    }

    private fun updateToolbar() {
        // Until a post is loaded, the header is left unchanged.
        val post = dataSource.post() ?: return

        binding.creatorThumbnailView.updateWith(post)
        binding.creatorTextView.text = post.creatorName(this)
        // User and feed posts show the bare group name. Every other type shows it inside the
        // created-in string.
        binding.groupNameTextView.text = when (post.type) {
            in listOf(PostType.USER, PostType.FEED) -> post.groupName
            else -> getString(R.string.post_detail_created_in_x, post.groupName)
        }
        // If createdAt does not convert to a DateTime, the text becomes null and the field shows
        // empty.
        binding.postedAtTextView.text = post.createdAt.toDateTime()?.let { toPostedAtString(it) }
        binding.postDetailIsEditedTextView.visibility = if (post.isEdited()) View.VISIBLE else View.GONE
    }

    private fun updateRecyclerView() {
        // A copy of the current list is taken, so the diff compares against a snapshot rather than
        // the list that updateViewModels clears and refills.
        val newViewModels = dataSource.viewModels()
        val oldViewModels = viewModels.toList()

        binding.recyclerView.notifyDataSetChanged(
            DiffCallback(oldViewModels, newViewModels),
            updateData = PostDetailListAction(this, newViewModels, 0)
        )

        // This can only turn the refresh indicator off, never on. It stays on only while comments
        // are still loading and at least one row exists.
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = dataSource.isLoadingComments() && newViewModels.isNotEmpty()
        }
    }

    /**
     * While the likes sheet is open, snackbars go into its window so they appear over it. If the
     * window is missing, the default container is used.
     */
    override val snackBarContainer get() = if (postLikesSheet.isShowing) postLikesSheet.window?.decorView ?: super.snackBarContainer else binding.swipeRefreshLayout

    override val snackBarAnchor get() = if (postLikesSheet.isShowing) binding.snackBarAnchorView else binding.bottomToolbar

    // Navigation

    override val parameters: PostDetailParameters?
        get() = intent?.extras?.getString("parameters")?.let {
            // A parse failure is printed and yields null instead of crashing. The extra is removed
            // after every read, so the parameters can be read once per intent, and a second read
            // returns null.
            try {
                moshi.adapter(PostDetailParameters::class.java).fromJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.also { intent?.removeExtra("parameters") }

    override fun onBackButtonClicked() {
        // Back first closes the comment menu sheet if it is open; only otherwise is the delegate
        // told.
        when {
            binding.commentMenuSheet.isVisible -> binding.commentMenuSheet.hide()
            else -> delegate.onBackButtonClicked()
        }
    }

    /**
     * Opens the feed detail screen with a modal push. controllerPreparationHandler is passed
     * straight through to startActivity.
     */
    override fun navigateToFeedDetailPage(controllerPreparationHandler: (Any) -> Unit) = startActivity(
        FeedDetailActivity::class,
        controllerPreparationHandler,
        ModalPushActivityTransition
    )

    override fun navigateToReportUGCPage(controllerPreparationHandler: (Any) -> Unit) = startActivity(
        ReportUGCViewImpl::class,
        controllerPreparationHandler,
        ModalPushActivityTransition
    )

    override fun navigateBack(transitonType: TransitionType?) {
        // The keyboard is hidden before finishing. A null transition falls back to POP.
        hideKeyboard()
        finish(transitonType ?: TransitionType.POP)
    }

    /**
     * This and the other notify calls wrap their work in onUiThread, so they can be called from a
     * background coroutine.
     */
    override fun notifyTagUserViewModelsChanged(viewModels: List<TagUserViewModel>) =
        onUiThread(PostDetailListAction(this, viewModels, 1))

    override fun notifyUserTagged(taggedUserEndIndex: Int) {
        // Rewrites the composer from the data source's current message and puts the cursor at the
        // end of the inserted tag.
        binding.commentEditText.setMarkdownText(commentMessage, taggedUserEndIndex)
    }

    override fun notifyTaggedUsersNotAMemberChanged(notAMemberUsers: List<MinimalUser>) =
        onUiThread(PostDetailListAction(this, notAMemberUsers, 2))

    override fun notifyEventAttendancesUpdated(eventAttendances: List<EventAttendance>) =
        onUiThread(PostDetailListAction(this, eventAttendances, 3))

    override fun notifyLikesUpdated(likes: List<PostLike>) =
        onUiThread(PostDetailListAction(this, likes, 4))

    // RecyclerView

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int = when (viewModels.getOrNull(position)) {
        is LoadingViewModel -> R.layout.row_loading
        is PostContentViewModel -> R.layout.row_post_content
        is PostToolbarViewModel -> R.layout.row_post_toolbar
        is CommentCountViewModel -> R.layout.row_comment_count
        is ShowMoreOrLessCommentsViewModel -> R.layout.row_show_more_or_less_comments
        is ZeroCommentsViewModel -> R.layout.row_zero_comments
        else -> R.layout.row_comment
    }

    /**
     * Layout IDs double as view types. Any unmatched type becomes a comment row, which mirrors the
     * fallback in viewTypeForRow. Loading rows get a plain holder that prepareViewHolderForDisplay
     * never binds.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder = when (viewType) {
        R.layout.row_loading -> BetterViewHolder(itemView)
        R.layout.row_post_content -> PostContentRowViewHolder(itemView)
        R.layout.row_post_toolbar -> PostToolbarRowViewHolder(itemView)
        R.layout.row_comment_count -> CommentCountRowViewHolder(itemView)
        R.layout.row_show_more_or_less_comments -> ShowMoreOrLessCommentsRowViewHolder(itemView)
        R.layout.row_zero_comments -> ZeroCommentsRowViewHolder(itemView)
        else -> CommentRowViewHolder(itemView)
    }

    /**
     * Reads the held list, not the data source, so the count always matches what binding indexes
     * during a diff.
     */
    override fun numberOfRows(recyclerView: BetterRecyclerView): Int = viewModels.size

    override fun scrollToCommentsSection(isKeyboardVisible: Boolean) {
        // Focus is requested first if asked. Then, inside a view-tree callback, the comment count
        // row is scrolled to the top 200 ms later.
        onUiThread {
            if (isKeyboardVisible) {
                binding.commentEditText.requestFocusAndShowKeyboard()
            }
            addViewTreeObserver {
                val index = viewModels.indexOfFirst { it is CommentCountViewModel }
                contentView.postDelayed({ binding.recyclerView.scrollToPositionWithOffset(index, 0) }, 200)
            }
        }
    }

    override fun scrollToCommentViewModelIfNeeded(commentId: String, verticalSnap: VerticalSnap) {
        onUiThread {
            // Finds the comment's row by id and smooth-scrolls it to the requested snap after 300
            // ms.
            val index = viewModels.indexOfFirst { (it as? CommentViewModel)?.comment?.id == commentId }
            contentView.postDelayed(
                {
                    binding.recyclerView.smoothScrollPositionTo(index, verticalSnap)
                },
                300
            )
        }
    }

    override fun scrollToShowMoreViewModel(threadRootCommentId: String, offset: Int) = onUiThread {
        // Looks up the show-more row by its thread root id and jumps to it without animation,
        // using the given offset.
        val index = viewModels.indexOfFirst { (it as? ShowMoreOrLessCommentsViewModel)?.threadRootCommentId == threadRootCommentId }
        binding.recyclerView.scrollToPositionWithOffset(index, offset)
    }

    // Tag users

    override fun showTagUsersView() = onUiThread(PostDetailAction<Unit>(this, 7))

    /**
     * Both tag-view changes run on the UI thread. notAMemberUser travels through the hide so the
     * not-a-member view can show it afterwards.
     */
    override fun hideTagUsersView(notAMemberUser: MinimalUser?) = onUiThread(PostDetailUserTask(this, notAMemberUser, 0))

    // Confirm Dialogs

    override suspend fun confirmDeleteComment() = showConfirmDeleteCommentDialog()

    override suspend fun chooseDonationType(fundraiserName: String) = Dialogs.showChooseDonationDialog(activity, fundraiserName)

    override suspend fun confirmDeletePost() = showConfirmDeletePostDialog()

    // Lifecycle

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        // The binding is inflated before any view is touched. dataSource must already be set
        // because the soft-input mode is read from it.
        binding = ActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(2131230977)

        // The keyboard opens with the window only when the data source says it should be visible.
        window.setSoftInputMode(
            if (dataSource.isKeyboardVisible()) {
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            } else {
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            }
        )

        binding.creatorThumbnailView.setOnClickListener(PostDetailClickListener(this, 0))
        binding.creatorTextView.setOnClickListener(PostDetailClickListener(this, 3))
        binding.groupNameTextView.setOnClickListener(PostDetailClickListener(this, 4))
        binding.likeSelectorView.onLikeSelected = PostDetailItemHandler(this, 0)
        binding.swipeRefreshLayout.setColorSchemeColors(color(R.color.primary))
        binding.swipeRefreshLayout.setOnRefreshListener(PostDetailAction<Unit>(this, 0)::invoke)
        binding.recyclerView.dataSource = this@PostDetailActivity
        binding.recyclerView.delegate = this@PostDetailActivity
        binding.commentMenuSheet.onCopyButtonClicked = PostDetailItemHandler(this, 1)
        binding.commentMenuSheet.onReportButtonClicked = { delegate.onReportCommentClicked(it) }
        binding.commentMenuSheet.onEditCommentButtonClicked = PostDetailItemHandler(this, 2)
        binding.commentMenuSheet.onDeleteCommentButtonClicked = PostDetailItemHandler(this, 3)
        binding.cancelEditCommentButton.setOnClickListener(PostDetailClickListener(this, 2))
        binding.commentEditTextContainer.setOnTouchListener(ViewTouchListener(this, 3))
        // The composer text is not restored from saved view state. updateCreateOrEditCommentView
        // always sets it from the data source's message instead.
        binding.commentEditText.isSaveEnabled = false
        binding.commentEditText.isLinkifyEnabled = true
        binding.commentEditText.canClickLinks = false
        binding.commentEditText.onTextChangedListener = { onCommentMessageChanged(it) }
        binding.commentEditText.onFocusChangedListener = { _, _ -> delegate.onCommentMessageFocused() }
        binding.tagUserSelectorView.onViewModelClicked = { delegate.onTagUserViewModelSelected(it) }
        binding.createCommentButton.setOnClickListener(PostDetailClickListener(this, 1))

        // First render. The menu items are still null here and get their visibility from the
        // updateUI in onCreateOptionsMenu.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_post_detail, menu)

        // The items are kept so later updateUI calls can toggle their visibility.
        reportMenuItem = menu.findItem(R.id.post_detail_report_post)
        editMenuItem = menu.findItem(R.id.post_detail_edit_post)
        deleteMenuItem = menu.findItem(R.id.post_detail_delete_post)

        updateUI(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu action, including home, goes through the delegate. The super result is
        // returned whether or not an item was handled.
        when (item.itemId) {
            R.id.post_detail_report_post -> delegate.onReportUGCButtonClicked()
            R.id.post_detail_edit_post -> delegate.onEditPostButtonClicked()
            R.id.post_detail_delete_post -> delegate.onDeletePostButtonClicked()
            android.R.id.home -> delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the screen pauses.
        hideKeyboard()
    }

    /**
     * Static handler bodies that take the activity as their first parameter, which lets them reach
     * its private fields. The comments inside group them by the listener type they belong to.
     */
    companion object {
        // PostDetailAction

        @JvmStatic
        fun onRefresh(activity: PostDetailActivity) {
            // The timestamp reference is reset before new data is requested, so rows bound after
            // the refresh measure their ages from this moment.
            activity.now = DateTime.now()
            activity.delegate.onRefresh()
        }

        @JvmStatic
        fun createShareSheet(activity: PostDetailActivity) = ShareSheet(activity)

        @JvmStatic
        fun createPostLikesSheet(activity: PostDetailActivity) = PostLikesSheet(activity).apply {
            onUserClicked = { activity.delegate.onUserClicked(it) }
            // Clearing the list on dismiss means the next open starts empty instead of showing the
            // previous likers.
            setOnDismissListener { notifyDataChanged(listOf()) }
        }

        @JvmStatic
        fun createEventAttendancesSheet(activity: PostDetailActivity) = EventAttendancesSheet(activity).apply {
            onUserClicked = { activity.delegate.onUserClicked(it) }
        }

        @JvmStatic
        fun onShowPostLikersClicked(activity: PostDetailActivity) {
            // The delegate is asked for likes and the sheet opens at once. Likes arrive later
            // through notifyLikesUpdated.
            activity.delegate.onShowLikesButtonClicked()
            activity.postLikesSheet.show()
        }

        @JvmStatic
        fun onSharePostSelected(activity: PostDetailActivity) = activity.showShareSheet()

        @JvmStatic
        fun onCreateCommentClicked(activity: PostDetailActivity) {
            activity.binding.commentEditText.requestFocusAndShowKeyboard()
        }

        @JvmStatic
        fun showTagUsersSelector(activity: PostDetailActivity) {
            // The selector's bottom margin is set before the not-a-member view is hidden. hide
            // receives a follow-up action to run once hiding is done.
            activity.binding.tagUserSelectorView.setMarginBottom(activity.binding.bottomToolbar.measuredHeight)
            activity.binding.taggedUserNotAMemberView.hide(PostDetailAction<Unit>(activity, 8))
        }

        @JvmStatic
        fun onTaggedUserNotAMemberHidden(activity: PostDetailActivity) {
            activity.binding.tagUserSelectorView.show(PostDetailAction<Unit>(activity, 9))
        }

        @JvmStatic
        fun onTagUsersSelectorShown(activity: PostDetailActivity) {
            // Same formula as updatePaddingBottomOfScrollView, but with the selector height minus
            // its elevation. For example, at 3x density, a 600px height minus elevation and a
            // 150px toolbar give 600 + 150 - 60 = 690px.
            activity.binding.recyclerView.setPaddingBottom(
                (activity.binding.tagUserSelectorView.heightMinusElevation + activity.binding.bottomToolbar.measuredHeight - activity.dp(20))
            )
        }

        // PostDetailClickListener

        @JvmStatic
        fun onCreatorThumbnailClicked(activity: PostDetailActivity, view: View) = activity.delegate.onCreatorInfoClicked()

        @JvmStatic
        fun onSendButtonClicked(activity: PostDetailActivity, view: View) {
            // Focus is cleared after the delegate call, so the keyboard closes once sending has
            // started.
            activity.delegate.onCreateOrEditCommentButtonClicked()
            activity.binding.commentEditText.clearFocusAndHideKeyboard()
        }

        @JvmStatic
        fun onCancelEditButtonClicked(activity: PostDetailActivity, view: View) =
            activity.delegate.onCancelEditOrReplyingCommentClicked()

        @JvmStatic
        fun onCreatorTextClicked(activity: PostDetailActivity, view: View) = activity.delegate.onCreatorInfoClicked()

        @JvmStatic
        fun onGroupNameClicked(activity: PostDetailActivity, view: View) = activity.delegate.onGroupNameClicked()

        // PostDetailCommentAction

        @JvmStatic
        fun onCommentLikesClicked(activity: PostDetailActivity, comment: Comment) {
            activity.delegate.onShowLikesButtonClicked(comment)
            activity.postLikesSheet.show()
        }

        @JvmStatic
        fun onCommentReplyClicked(activity: PostDetailActivity, comment: Comment) {
            // The keyboard request is posted 100 ms later while the delegate is told right away,
            // so reply mode is set before focus arrives.
            activity.binding.commentEditText.postDelayed(
                { activity.binding.commentEditText.requestFocusAndShowKeyboard() },
                100
            )
            activity.delegate.onReplyToCommentClicked(comment)
        }

        // PostDetailItemHandler

        @JvmStatic
        fun onLikeTypeSelected(activity: PostDetailActivity, likeType: LikeType) {
            // A stored comment gets the chosen like; otherwise the post gets it. selectedComment
            // is not cleared here. It stays until the next showLikeSelectorView call replaces it,
            // and a post long-click resets it to null.
            activity.selectedComment?.let { comment ->
                activity.delegate.onLikeCommentClicked(comment, likeType)
            } ?: activity.delegate.onLikeButtonClicked(likeType)
        }

        @JvmStatic
        fun onCopyCommentClicked(activity: PostDetailActivity, comment: Comment) {
            // Copies the message with markdown stripped. A null message copies an empty string.
            activity.copyToClipboardAndShowToastIfNeeded(
                activity.getString(2132018363),
                comment.message?.stripMarkdown(true) ?: ""
            )
        }

        @JvmStatic
        fun onEditCommentClicked(activity: PostDetailActivity, comment: Comment) {
            // Dispatchers.Main dispatches the block, so it runs after this handler returns. That
            // is after the delegate has switched the composer into edit mode.
            activity.launch(Dispatchers.Main) {
                activity.binding.commentEditText.requestFocusAndShowKeyboard()
            }
            activity.delegate.onEditCommentClicked(comment)
        }

        @JvmStatic
        fun onDeleteCommentClicked(activity: PostDetailActivity, comment: Comment) =
            activity.delegate.onDeleteCommentClicked(comment)

        @JvmStatic
        fun onLikeButtonLongClicked(activity: PostDetailActivity, likeButton: LikeButton) =
            activity.showLikeSelectorView(likeButton)

        // ActivityActionSupplier

        @JvmStatic
        fun bindComment(activity: PostDetailActivity, commentViewModel: CommentViewModel, holder: CommentRowViewHolder) =
            activity.showCommentMenuSheet(commentViewModel, holder.itemView)

        // ViewTouchListener

        @JvmStatic
        fun handleTouch(activity: PostDetailActivity, view: View, e: MotionEvent): Boolean {
            // A tap, meaning DOWN then UP with no MOVE between, focuses the field and opens the
            // keyboard. Any MOVE marks a scroll instead. The flag is reset on every UP.
            when (e.action) {
                MotionEvent.ACTION_UP -> {
                    if (!activity.hasScrolledInEditCommentContainer) {
                        activity.binding.commentEditText.requestFocusAndShowKeyboard()
                    }
                    // performClick keeps the click reported for accessibility, which is what the
                    // lint suppression on onCreate covers.
                    view.performClick()
                    activity.hasScrolledInEditCommentContainer = false
                }
                MotionEvent.ACTION_MOVE -> {
                    activity.hasScrolledInEditCommentContainer = true
                }
            }

            // Returning false leaves the touch unconsumed, so the container's normal scrolling
            // still works.
            return false
        }

        // UiCallbackDispatcher

        @JvmStatic
        fun onGroupSelectedForPost(activity: PostDetailActivity, post: Post, group: Group) =
            activity.delegate.onSharePostInGroupClicked(group, post)

        @JvmStatic
        fun onCommentLikeButtonClick(activity: PostDetailActivity, comment: Comment, likeButton: LikeButton) =
            activity.showLikeSelectorView(likeButton, comment)

        // PostDetailListAction

        /**
         * The backing list is swapped only here, once the diff is done, so binds during the diff
         * still read the list that the adapter positions were computed from.
         */
        @JvmStatic
        fun updateViewModels(activity: PostDetailActivity, newViewModels: List<PostDetailViewModel>) {
            // clear plus addAll keeps the same list instance that viewTypeForRow, numberOfRows and
            // binding read.
            activity.viewModels.clear()
            activity.viewModels.addAll(newViewModels)
        }

        @JvmStatic
        fun updateTagUserViewModels(activity: PostDetailActivity, viewModels: List<TagUserViewModel>) {
            activity.binding.tagUserSelectorView.notifyDataChanged(viewModels)
            // The padding depends on the selector's new height, so it is recomputed once the
            // selector has laid out with the new rows.
            activity.binding.tagUserSelectorView.doOnLayout { activity.updatePaddingBottomOfScrollView() }
        }

        @JvmStatic
        fun updateTaggedUsersNotAMember(activity: PostDetailActivity, notAMemberUsers: List<MinimalUser>) {
            activity.binding.taggedUserNotAMemberView.updateWith(notAMemberUsers)
            activity.binding.taggedUserNotAMemberView.show()
        }

        @JvmStatic
        fun updateEventAttendances(activity: PostDetailActivity, eventAttendances: List<EventAttendance>) {
            activity.eventAttendancesSheet.notifyDataChanged(eventAttendances, false)
        }

        @JvmStatic
        fun updateLikes(activity: PostDetailActivity, likes: List<PostLike>) {
            activity.postLikesSheet.notifyDataChanged(likes)
        }

        // PostDetailUserTask

        @JvmStatic
        fun hideTagUserSelector(activity: PostDetailActivity, notAMemberUser: MinimalUser?) {
            // The selector's margin drops to the toolbar's minHeight. Its hide then receives a
            // follow-up task that carries the optional not-a-member user.
            activity.binding.tagUserSelectorView.setMarginBottom(activity.binding.bottomToolbar.minHeight)
            activity.binding.tagUserSelectorView.hide(PostDetailUserTask(activity, notAMemberUser, 1))
        }

        @JvmStatic
        fun showTaggedUserNotAMember(activity: PostDetailActivity, notAMemberUser: MinimalUser?) {
            // Padding returns to the toolbar height alone. The not-a-member view is filled and
            // shown only when a user was passed, so null just finishes the hide.
            activity.binding.recyclerView.setPaddingBottom(activity.binding.bottomToolbar.measuredHeight)

            if (notAMemberUser != null) {
                activity.binding.taggedUserNotAMemberView.updateWith(listOf(notAMemberUser))
                activity.binding.taggedUserNotAMemberView.show()
            }
        }
    }

    // DiffCallback

    class DiffCallback(oldList: List<PostDetailViewModel>, newList: List<PostDetailViewModel>) : BetterDiffCallback<PostDetailViewModel>(oldList, newList) {

        /**
         * Rows match when their types match and, for types that carry an id, their ids match.
         * Loading, count and zero-comments rows always match another row of the same type. An
         * index outside either list gives null and falls through to false.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return when {
                oldItem is LoadingViewModel && newItem is LoadingViewModel -> true
                oldItem is PostContentViewModel && newItem is PostContentViewModel -> oldItem.post.id == newItem.post.id
                oldItem is PostToolbarViewModel && newItem is PostToolbarViewModel -> oldItem.post.id == newItem.post.id
                oldItem is CommentCountViewModel && newItem is CommentCountViewModel -> true
                oldItem is CommentViewModel && newItem is CommentViewModel -> oldItem.comment.id == newItem.comment.id
                oldItem is ShowMoreOrLessCommentsViewModel && newItem is ShowMoreOrLessCommentsViewModel -> {
                    oldItem.threadRootCommentId == newItem.threadRootCommentId
                }
                oldItem is ZeroCommentsViewModel && newItem is ZeroCommentsViewModel -> true
                else -> false
            }
        }

        /**
         * Relies on view model equality, so any change in a compared field makes the row rebind
         * with a change payload.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)
        }

        /**
         * Wraps both view models in a Change, so the partial bind can compare fields. Returns null
         * when either index is out of range.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = Change(
            oldList.getOrNull(oldItemPosition) ?: return null,
            newList.getOrNull(newItemPosition) ?: return null
        )
    }
}
