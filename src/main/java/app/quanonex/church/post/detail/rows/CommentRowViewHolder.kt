/*
 * Binds one comment of a post's detail list to a reused row: the creator's avatar and name, the
 * time, the message, the thread indent and line, the deleted look, the selection background, a
 * timed highlight and the like controls. updateWith runs every update step in a fixed order, and
 * each step can also be called alone to refresh one part of a row that is already bound. Listener
 * objects are built from this holder plus an index. The companion's static helpers take the holder
 * as an argument and read the view model stored by the last like or creator update, plus the
 * callback properties the owner sets. Double-tap detection is rebuilt on each deleted or like
 * update, because its gesture listener captures that call's view model.
 */
package app.quanonex.church.post.detail.rows

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.common.extension.android.setMarginStart
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.datetime.toCommentCreatedAtString
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.RowCommentBinding
import app.quanonex.church.model.Comment
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.creatorName
import app.quanonex.church.model.mostPopularLikes
import app.quanonex.church.model.tinyDrawable
import app.quanonex.church.post.detail.CommentViewModel
import org.joda.time.DateTime

@SuppressLint("ClickableViewAccessibility")
class CommentRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private var like: LikeType? = null
    /**
     * Text of the last bind, kept so that toggleCommentMessageMaxLines can set it again under the
     * new line limit.
     */
    private var message: String? = null
    /**
     * The view model of the last bind, read by the like and avatar click helpers.
     */
    private var viewModel: CommentViewModel? = null

    val binding = RowCommentBinding.bind(itemView)
    /**
     * Callbacks set by the owner and read only when an event fires, so they can be assigned or
     * replaced after the row is bound; while one is null, its event does nothing.
     */
    var onLikeButtonLongClicked: ((LikeButton) -> Unit)? = null
    var onLikesButtonClicked: (() -> Unit)? = null
    var onMessageLongClicked: (() -> Unit)? = null
    var onReplyButtonClicked: (() -> Unit)? = null

    private fun setMessage(comment: Comment) {
        message = comment.message
        // Resets the limit to MAX_LINES on every bind, so a recycled row that was expanded starts
        // collapsed again.
        binding.messageTextView.maxLines = MAX_LINES
        binding.messageTextView.setText(comment.message, true)
    }

    fun toggleCommentMessageMaxLines() {
        // Flips between the collapsed and unlimited states: 8 becomes Int.MAX_VALUE, and
        // Int.MAX_VALUE becomes 8. Any other value also becomes unlimited.
        binding.messageTextView.maxLines = if (binding.messageTextView.maxLines == Int.MAX_VALUE) MAX_LINES else Int.MAX_VALUE
        // Sets the stored message again after the limit changes.
        binding.messageTextView.setText(message, true)
    }

    private fun ImageView.toggleVisibility(isVisible: Boolean, drawable: Drawable?) {
        this.setImageDrawable(drawable)
        this.isVisible = isVisible
    }

    private fun updateDoubleTapListeners(viewModel: CommentViewModel) {
        // A deleted comment takes no double tap, so both touch listeners are removed and no
        // detector is built.
        if (viewModel.comment.isDeleted) {
            binding.messageContainer.setOnTouchListener(null)
            binding.messageTextView.setOnTouchListener(null)
            return
        }

        val gestureDetector = GestureDetector(
            context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // Returns false when the signed-in user already liked the comment, so a double
                    // tap only ever adds LOVE and never removes or replaces a like. The check
                    // reads the comment captured at build time, which is why this detector is
                    // rebuilt on each like update.
                    if (viewModel.comment.likeFromSignedInUser != null) return false
                    binding.messageTextView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    viewModel.onLikeButtonClicked.invoke(viewModel.comment, LikeType.LOVE)
                    return true
                }
            }
        )

        // The container and the text view share one detector and are told apart only by the index.
        binding.messageContainer.setOnTouchListener(CommentRowTouchListener(gestureDetector, 1))
        binding.messageTextView.setOnTouchListener(CommentRowTouchListener(gestureDetector, 0))
    }

    private fun updateLikeViews(viewModel: CommentViewModel, animated: Boolean = false) {
        val comment = viewModel.comment
        val mostPopularLikes = comment.mostPopularLikes
        val likeFromSignedInUser = comment.likeFromSignedInUser

        updateLikesContainer(mostPopularLikes, animated)

        // Stored before the listener is attached, so a click after any bind finds a view model.
        this.viewModel = viewModel
        binding.likeButton.setOnClickListener(CommentRowClickListener(this, 0))
        // Animates only when a like is present, so adding a like animates but removing one does
        // not.
        binding.likeButton.update(likeFromSignedInUser, animated && likeFromSignedInUser != null)

        like = likeFromSignedInUser
    }

    private fun updateLikesContainer(popularLikes: List<LikeType>, animated: Boolean) {
        // An empty list hides both the summary container and its button.
        val showLikesContainer = popularLikes.isNotEmpty()

        // Up to three like types are shown, and any beyond the third are ignored.
        val firstLikeTinyDrawable = popularLikes.getOrNull(0)?.tinyDrawable
        val secondLikeTinyDrawable = popularLikes.getOrNull(1)?.tinyDrawable
        val thirdLikeTinyDrawable = popularLikes.getOrNull(2)?.tinyDrawable

        binding.likesContainer.isVisible = showLikesContainer
        binding.likesContainerButton.isVisible = showLikesContainer

        if (animated) binding.root.beginDelayedTransition(ParallelAutoTransition())

        binding.firstLikeImageView.apply {
            toggleVisibility(firstLikeTinyDrawable != null, firstLikeTinyDrawable?.let { drawable(it) })
        }
        binding.secondLikeImageView.apply {
            // Each icon overlaps the one before it by 6dp, but only if that one is present. For a
            // single LOVE like: the first icon is shown, the second gets -6dp but is hidden, and
            // the third gets 0.
            setMarginStart(if (firstLikeTinyDrawable == null) 0 else dp(-6))
            toggleVisibility(secondLikeTinyDrawable != null, secondLikeTinyDrawable?.let { drawable(it) })
        }
        binding.thirdLikeImageView.apply {
            setMarginStart(if (secondLikeTinyDrawable == null) 0 else dp(-6))
            toggleVisibility(thirdLikeTinyDrawable != null, thirdLikeTinyDrawable?.let { drawable(it) })
        }
    }

    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.creatorThumbnailView.prepareForReuse()
    }

    fun updateCreatedAt(viewModel: CommentViewModel, now: DateTime) {
        // If createdAt gives no DateTime, the text is set to null and the label is left empty.
        binding.createdAtTextView.text = viewModel.comment.createdAt.toDateTime()?.let { it.toCommentCreatedAtString(context, now) }
    }

    fun updateCreator(viewModel: CommentViewModel) {
        val comment = viewModel.comment
        // Invisible, not gone, so the row keeps its layout when the comment is deleted.
        binding.creatorNameTextView.isInvisible = comment.isDeleted
        this.viewModel = viewModel
        binding.creatorThumbnailView.setOnClickListener(CommentRowClickListener(this, 2))
        binding.creatorThumbnailView.updateWith(comment.creator)
        binding.creatorNameTextView.text = comment.creatorName(context)
        // The author badge needs both conditions: author and not deleted.
        binding.authorContainer.isVisible = viewModel.isAuthor && !comment.isDeleted
    }

    fun updateIsCommentOnComment(viewModel: CommentViewModel) {
        val isCommentOnComment = viewModel.comment.threadRootCommentId != null
        // A reply gets a 24dp avatar at 56dp from the start, and a thread root or a plain comment
        // gets 40dp at 16dp.
        val creatorSize = dp(if (isCommentOnComment) 24 else 40)
        binding.creatorThumbnailView.layoutHeight = creatorSize
        binding.creatorThumbnailView.layoutWidth = creatorSize
        binding.creatorThumbnailView.setMarginStart(dp(if (isCommentOnComment) 56 else 16))
        // The line shows on every reply, and on a root only when more comments follow it in the
        // thread.
        binding.threadLine.isVisible = isCommentOnComment || (viewModel.isRootOfThread && !viewModel.isLastInThread)
        binding.threadLine.layoutHeight = dp(if (viewModel.isLastInThread) 16 else 0)
        binding.threadLine.setMarginTop(dp(if (isCommentOnComment) 0 else 60))
        binding.threadPointerImageView.isVisible = isCommentOnComment
    }

    fun updateIsDeleted(viewModel: CommentViewModel) {
        val isDeleted = viewModel.comment.isDeleted

        binding.dotTextView.isInvisible = isDeleted
        binding.createdAtTextView.isInvisible = isDeleted
        binding.moreButton.isInvisible = isDeleted
        binding.likeButton.isVisible = !isDeleted
        binding.replyButton.isVisible = !isDeleted
        binding.deletedTextView.isVisible = isDeleted
        binding.deletedSpaceView.isVisible = isDeleted

        // Old long-click and touch listeners are cleared first, so a recycled row does not keep
        // those of a previous comment.
        binding.messageContainer.setOnLongClickListener(null)
        binding.messageTextView.setOnLongClickListener(null)
        binding.messageContainer.setOnTouchListener(null)
        if (isDeleted.not()) {
            // Haptics are turned off on the container; the long-click helpers play LONG_PRESS on
            // the text view instead.
            binding.messageContainer.isHapticFeedbackEnabled = false
            binding.messageContainer.setOnLongClickListener(CommentRowLongClickListener(this, 1))
            binding.messageTextView.setOnLongClickListener(CommentRowLongClickListener(this, 0))
        }
        // Reinstalls or clears the message touch listeners that were removed above, according to
        // the deleted state.
        updateDoubleTapListeners(viewModel)
    }

    fun updateIsEdited(viewModel: CommentViewModel) {
    }

    fun updateIsHighlighted(viewModel: CommentViewModel) {
        // Without the flag the overlay is only hidden; no animation runs and nothing is reported.
        if (viewModel.isHighlighted.not()) {
            binding.highlightView.isVisible = false
            return
        }

        // Fades the overlay from 0 to 0.3 alpha over 400ms, then passes on to the next step with
        // this view model.
        binding.highlightView.alpha = 0f
        binding.highlightView.isVisible = true
        binding.highlightView.animate()
            .setDuration(400)
            .alpha(0.3f)
            .withEndAction(CommentRowRunnable(this, viewModel, 0))
            .start()
    }

    fun updateIsSelected(viewModel: CommentViewModel, animated: Boolean = false) {
        // Without animation the background is set straight to grey when selected and white when
        // not.
        if (animated.not()) {
            binding.messageBackgroundView.background = drawable(
                when (viewModel.isSelected) {
                    true -> R.drawable.background_row_message_grey
                    false -> R.drawable.background_row_message_white
                }
            )
            return
        }

        // Starts from the opposite state: selecting fades white to grey over 200ms, and
        // deselecting fades grey to white.
        val fromDrawable = drawable(if (viewModel.isSelected) R.drawable.background_row_message_white else R.drawable.background_row_message_grey)
        val toDrawable = drawable(if (viewModel.isSelected) R.drawable.background_row_message_grey else R.drawable.background_row_message_white)

        val transitionDrawable = TransitionDrawable(arrayOf(fromDrawable, toDrawable))
        binding.messageBackgroundView.background = transitionDrawable
        transitionDrawable.startTransition(200)
    }

    fun updateLike(viewModel: CommentViewModel, animated: Boolean = false) {
        updateLikeViews(viewModel, animated)
        updateDoubleTapListeners(viewModel)
    }

    fun updateMessage(viewModel: CommentViewModel) {
        setMessage(viewModel.comment)
    }

    fun updateWith(viewModel: CommentViewModel, now: DateTime) {
        // updateIsDeleted runs before updateLike, and both rebuild the double-tap listeners, so
        // the last ones installed come from updateLike. The selection and like steps run here
        // without animation.
        updateIsDeleted(viewModel)
        updateIsHighlighted(viewModel)
        updateIsSelected(viewModel)
        updateIsCommentOnComment(viewModel)
        updateCreator(viewModel)
        updateCreatedAt(viewModel, now)
        updateIsEdited(viewModel)
        updateMessage(viewModel)
        updateLike(viewModel)
    }

    init {
        // The more button fires the same callback as a long press on the message.
        binding.moreButton.setOnClickListener { onMessageLongClicked?.invoke() }
        binding.messageTextView.apply {
            isLinkifyEnabled = true
            canClickLinks = true
            ellipsis = getString(R.string.feed_comment_ellipsis)
            ellipsisColor = color(R.color.grey400)
            // Tapping the ellipsis expands the message, and the view's own ellipsis is only drawn
            // while the message is limited.
            onEllipsisClickListener = { toggleCommentMessageMaxLines() }
        }
        binding.likeButton.setOnLongClickListener(CommentRowLongClickListener(this, 2))
        // Clips the like icons to the container's outline.
        binding.likesContainer.clipToOutline = true
        binding.likesContainerButton.setOnClickListener { onLikesButtonClicked?.invoke() }
        binding.replyButton.setOnClickListener(CommentRowClickListener(this, 1))
    }

    companion object {
        private const val MAX_LINES = 8

        @JvmStatic
        fun onLikeClicked(holder: CommentRowViewHolder, view: View) {
            // Does nothing if no like update has stored a view model yet.
            val viewModel = holder.viewModel ?: return
            holder.binding.likeButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // Toggles the like: an existing like is removed (null), otherwise LOVE is added. The
            // like is the one of the last bind, so updateLike must rebind after every change.
            viewModel.onLikeButtonClicked(viewModel.comment, if (viewModel.comment.likeFromSignedInUser != null) null else LikeType.LOVE)
        }

        @JvmStatic
        fun onReplyClicked(holder: CommentRowViewHolder, view: View) {
            holder.onReplyButtonClicked?.invoke()
        }

        @JvmStatic
        fun onAvatarClicked(holder: CommentRowViewHolder, view: View) {
            val viewModel = holder.viewModel ?: return
            viewModel.onCreatorInfoClicked(viewModel.comment)
        }

        /**
         * A tap on the comment's creator, as a [app.ui.listeners2.ViewClickListener] that holds
         * the row's view model.
         */
        @JvmStatic
        fun onCreatorClick(viewModel: CommentViewModel, view: View) {
            viewModel.onCreatorInfoClicked(viewModel.comment)
        }

        @JvmStatic
        fun onMessageLongClicked(holder: CommentRowViewHolder, view: View): Boolean {
            // Same handling as onContentLongClicked: feedback on the text view, then the owner's
            // callback.
            holder.binding.messageTextView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            holder.onMessageLongClicked?.invoke()
            return true
        }

        @JvmStatic
        fun onContentLongClicked(holder: CommentRowViewHolder, view: View): Boolean {
            holder.binding.messageTextView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            holder.onMessageLongClicked?.invoke()
            return true
        }

        @JvmStatic
        fun onLikeButtonLongClicked(holder: CommentRowViewHolder, view: View): Boolean {
            // Keeps the parent from intercepting the rest of this touch gesture, so the long press
            // stays with the like button.
            holder.binding.likeButton.parent.requestDisallowInterceptTouchEvent(true)
            holder.binding.likeButton.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // The button is passed so the owner can act on the view itself.
            holder.onLikeButtonLongClicked?.invoke(holder.binding.likeButton)
            return true
        }

        /**
         * Runs when the highlight has faded in: it holds, fades out and then reports the
         * highlight as shown.
         */
        @JvmStatic
        fun fadeOutHighlight(holder: CommentRowViewHolder, viewModel: CommentViewModel) {
            // The whole sequence takes 200ms hold, 400ms fade-out and a 100ms pause, so about 1.1s
            // after the fade-in ends.
            holder.binding.highlightView.animate()
                .setStartDelay(200)
                .setDuration(400)
                .alpha(0f)
                .withEndAction {
                    holder.binding.highlightView.postDelayed(CommentRowRunnable(holder, viewModel, 1), 100)
                }
                .start()
        }

        @JvmStatic
        fun notifyHighlighted(holder: CommentRowViewHolder, viewModel: CommentViewModel) {
            // Called last in the highlight sequence, after the overlay is fully faded out.
            viewModel.onHighlighted()
        }

        @JvmStatic
        fun onMessageTouched(detector: GestureDetector, view: View, motionEvent: MotionEvent) =
            detector.onTouchEvent(motionEvent)

        @JvmStatic
        fun onContentTouched(detector: GestureDetector, view: View, motionEvent: MotionEvent) =
            detector.onTouchEvent(motionEvent)
    }
}
