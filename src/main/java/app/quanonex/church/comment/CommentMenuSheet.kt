/*
 * Shows a comment as an overlay: a copy of its row that slides from where the tapped comment sits
 * to its resting spot, a darkening gradient, and a bottom sheet of actions (copy, report, edit,
 * delete). The caller first calls updateWith to bind a comment, then show with the tapped view as
 * the animation's start; hide runs the same motion in reverse. Touches on the sheet, the row and
 * each menu item all go through handleOnTouch. A near-still touch there counts as a tap, a long
 * downward drag dismisses, and a shorter drag snaps back. The isHiding flag and the saved start
 * offset tie show, hide and the drag math together.
 */
package app.quanonex.church.comment

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.layoutWidth
// Aliased: android-all's hidden View.getLocationOnScreen() would otherwise hide the extension.
import app.quanonex.church.common.extension.android.locationOnScreen as pointOnScreen
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.setMarginStart
import app.quanonex.church.common.extension.datetime.toCommentCreatedAtString
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.mvc.BaseActivity
import app.quanonex.church.databinding.CommentMenuSheetBinding
import app.quanonex.church.databinding.RowCommentBinding
import app.quanonex.church.model.Comment
import app.quanonex.church.model.creatorName
import app.quanonex.church.model.isEdited
import app.quanonex.church.model.mostPopularLikes
import app.quanonex.church.model.tinyDrawable
import app.quanonex.church.post.detail.CommentViewModel
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.max
import kotlin.math.min
import org.joda.time.DateTime
import app.ui.listeners.MultiClickListener

/**
 * The suppression covers the touch listeners set on the row and items without matching
 * performClick handling.
 */
@SuppressLint("ClickableViewAccessibility")
class CommentMenuSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the sheet's children live directly in this
     * FrameLayout. It must stay declared above init, which reads it through the getter properties.
     */
    private val binding = CommentMenuSheetBinding.inflate(layoutInflater, this, true)

    init {
        // The same row is reached at three nesting levels, each with its own handler index, so
        // touches on the outer row, the message container or the message text all get a listener.
        commentRow.root.setOnTouchListener(CommentMenuTouchHandler(this, 0))
        commentRow.threadLine.isVisible = false
        commentRow.threadPointerImageView.isVisible = false

        commentRow.messageContainer.setOnTouchListener(CommentMenuTouchHandler(this, 1))
        commentRow.messageTextView.setOnTouchListener(CommentMenuTouchHandler(this, 2))

        commentRow.messageTextView.isLinkifyEnabled = true
        commentRow.messageTextView.canClickLinks = false
        commentRow.messageTextView.ellipsis = getString(R.string.message_ellipsis)
        commentRow.messageTextView.ellipsisColor =
            color(R.color.colorComponentTextMessage)
        commentRow.messageTextView.maxLines = 8

        // INVISIBLE, not GONE, so the buttons keep their space and the preview row lays out like a
        // normal comment row.
        commentRow.likeButton.isInvisible = true
        commentRow.replyButton.isInvisible = true
        commentRow.moreButton.isInvisible = true

        // Children of the sheet are clipped to the outline its background provides.
        bottomSheet.clipToOutline = true

        setOnClickAndTouchListener(binding.copyItem, CommentMenuSupplier(this, 4))
        setOnClickAndTouchListener(binding.reportItem, CommentMenuSupplier(this, 0))
        setOnClickAndTouchListener(binding.editItem, CommentMenuSupplier(this, 1))
        setOnClickAndTouchListener(binding.deleteItem, CommentMenuSupplier(this, 2))

        // Starts INVISIBLE rather than GONE so the sheet is still measured and laid out, which
        // showAnimated relies on for heights and screen positions.
        isInvisible = true
    }

    private var comment: Comment? = null
    var onCopyButtonClicked: ((Comment) -> Unit)? = null
    var onReportButtonClicked: ((Comment) -> Unit)? = null
    var onEditCommentButtonClicked: ((Comment) -> Unit)? = null
    var onDeleteCommentButtonClicked: ((Comment) -> Unit)? = null
    private var downY = 0f
    private var initialCommentRowY = 0f
    private var initialBottomSheetY = 0f
    /**
     * Read live on each access; it is 0 before the first layout.
     */
    private val bottomSheetHeight get() = binding.bottomSheetContainer.height.toFloat()
    private val bottomSheet: ConstraintLayout get() = binding.bottomSheetContainer
    private val commentRow: RowCommentBinding get() = binding.commentRow
    private val gradientView: View get() = binding.gradientView
    /**
     * Zero when the hosting BaseActivity draws fullscreen, otherwise the status bar height.
     */
    private val heightOfStatusBar: Int get() = if ((activity as? BaseActivity)?.useFullscreen == true) 0 else statusBarHeight
    /**
     * Offset that places the row over the tapped comment. show sets it, hide animates back to it,
     * and drags are clamped between it and 0.
     */
    private var originalcommentRowY = 0f
    /**
     * In pixels, compared against the raw finger distance on release.
     */
    private val dismissThreshold: Float = 200f
    /**
     * Blocks a second hide while one is running. show and finishHide clear it.
     */
    private var isHiding = false

    @SuppressLint("SetTextI18n")
    fun updateWith(viewModel: CommentViewModel, now: DateTime) {
        val comment = viewModel.comment
        this.comment = comment

        // Replies in a thread (non-null root id) get a 24dp avatar indented 56dp. Top-level
        // comments get 40dp at 16dp.
        val isInSingleBubble = comment.threadRootCommentId != null
        val newSize = dp(if (isInSingleBubble) 24 else 40)
        commentRow.creatorThumbnailView.layoutHeight = newSize
        commentRow.creatorThumbnailView.layoutWidth = newSize

        commentRow.creatorThumbnailView.setMarginStart(dp(if (isInSingleBubble) 56 else 16))
        commentRow.creatorThumbnailView.updateWith(comment.creator)
        commentRow.creatorNameTextView.text = comment.creatorName(context)
        commentRow.authorContainer.isVisible = viewModel.isAuthor

        commentRow.createdAtTextView.text =
            comment.createdAt.toCommentCreatedAtString(context, now)
        commentRow.messageTextView.setText(comment.message, true)

        // Up to three of the most popular likes are shown. Each slot is visible only when its like
        // has a tiny drawable, so one like with a drawable shows just the first image.
        val likes = comment.mostPopularLikes
        val showLikes = likes.isNotEmpty()
        val tinyDrawableOfFirstLike = likes.getOrNull(0)?.tinyDrawable
        val tinyDrawableOfSecondLike = likes.getOrNull(1)?.tinyDrawable
        val tinyDrawableOfThirdLike = likes.getOrNull(2)?.tinyDrawable

        commentRow.likesContainer.isVisible = showLikes
        commentRow.firstLikeImageView.isVisible = tinyDrawableOfFirstLike != null
        commentRow.firstLikeImageView.setImageDrawable(
            tinyDrawableOfFirstLike?.let { drawable(it) })
        commentRow.secondLikeImageView.isVisible = tinyDrawableOfSecondLike != null
        commentRow.secondLikeImageView.setImageDrawable(
            tinyDrawableOfSecondLike?.let { drawable(it) })
        commentRow.thirdLikeImageView.isVisible = tinyDrawableOfThirdLike != null
        commentRow.thirdLikeImageView.setImageDrawable(
            tinyDrawableOfThirdLike?.let { drawable(it) })

        binding.reportItem.isVisible = viewModel.canReportComment
        // Edit and delete share the comment's canEdit flag. Report depends on the view model.
        binding.editItem.isVisible = comment.canEdit
        binding.deleteItem.isVisible = comment.canEdit

        binding.postedOnTextView.text = getString(R.string.posted_on) + ": " + comment.createdAt.toLocalDate().toShortStyleString(context)
        binding.postedAtTextView.text = comment.createdAt.toLocalTime().toShortStyleString(context)

        val isEdited = comment.isEdited
        binding.editedOnTextView.isVisible = isEdited
        // The edited texts are always filled in but are only visible when isEdited is true.
        binding.editedOnTextView.text = getString(R.string.edited_on) + ": " + comment.updatedAt.toLocalDate().toShortStyleString(context)
        binding.editedOnEllipseView.isVisible = isEdited
        binding.editedAtTextView.isVisible = isEdited
        binding.editedAtTextView.text = comment.updatedAt.toLocalTime().toShortStyleString(context)
    }

    fun show(fromView: View) {
        // Clearing isHiding lets a later hide run even if an earlier hide never finished.
        isHiding = false
        isVisible = true
        // showAnimated needs real heights and screen positions. If a layout is still pending, it
        // waits for the next layout pass, and the listener removes itself first so it fires only
        // once.
        if (isLaidOut && !isLayoutRequested) {
            showAnimated(fromView)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    showAnimated(fromView)
                }
            })
        }
    }

    fun hide(isViaSwipeDown: Boolean = false) {
        if (isHiding) return
        isHiding = true
        // A swipe already moved the views part of the way, so its closing animation is shorter.
        val duration: Long = if (isViaSwipeDown) 150 else 300

        gradientView.animate().alpha(0f).setDuration(duration).withEndAction(CommentMenuRunnable(this, 0)).start()

        // The row goes back to originalcommentRowY, over the tapped comment, while the sheet drops
        // below by its own height.
        commentRow.root.animate()
            .translationY(originalcommentRowY)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(duration)
            .withEndAction(CommentMenuRunnable(this, 1)).start()

        bottomSheet.animate()
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(duration)
            .translationY(bottomSheetHeight)
            .start()
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Returns true for down, move, up and cancel, so the sheet keeps receiving the gesture
        // after it starts on its background.
        return handleOnTouch(motionEvent, CommentMenuSupplier(this, 3))
    }

    private fun onCopyClicked() {
        // Does nothing if updateWith has not bound a comment yet. Otherwise it runs the callback,
        // if set, and then hides. The other three item handlers follow the same steps.
        val comment = comment ?: return
        onCopyButtonClicked?.invoke(comment)
        hide()
    }

    private fun onReportClicked() {
        val comment = comment ?: return
        onReportButtonClicked?.invoke(comment)
        hide()
    }

    private fun onEditClicked() {
        val comment = comment ?: return
        onEditCommentButtonClicked?.invoke(comment)
        hide()
    }

    private fun onDeleteClicked() {
        val comment = comment ?: return
        onDeleteCommentButtonClicked?.invoke(comment)
        hide()
    }

    private fun showAnimated(fromView: View) {
        gradientView.animate().alpha(1f).setDuration(300).start()
        // Both screen Y values drop the status bar, so the offset is their plain difference. For
        // example, the tapped view at y=900 and the row at y=300 give 600. The row is read before
        // its translationY is set, so any translation it already has is included.
        val yLoc = fromView.pointOnScreen.y.toFloat() - heightOfStatusBar
        originalcommentRowY = yLoc - (commentRow.root.pointOnScreen.y.toFloat() - heightOfStatusBar)
        commentRow.root.translationY = originalcommentRowY
        commentRow.root.animate().translationY(0f).setDuration(300).setInterpolator(FastOutSlowInInterpolator()).start()

        // Starts the sheet one full height below its resting place before sliding it up.
        bottomSheet.translationY = bottomSheet.height.toFloat()
        bottomSheet.animate().translationY(0f).setDuration(300).setInterpolator(FastOutSlowInInterpolator()).start()
    }

    private fun handleOnTouch(motionEvent: MotionEvent, actionOnUp: () -> Unit): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Records the finger and both current translations, so a drag that starts
                // mid-animation moves on from where the views actually are.
                downY = motionEvent.rawY
                initialCommentRowY = commentRow.root.translationY
                initialBottomSheetY = bottomSheet.translationY
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = motionEvent.rawY - downY
                // The drag is measured as a fraction of the sheet height, clamped to 0..1, and
                // dims the gradient. For example, with a 400px sheet, a 100px downward drag gives
                // 0.25 and alpha 0.75. An upward drag leaves alpha at 1.
                var factor = deltaY / bottomSheetHeight
                factor = if (factor < 0f) {
                    0f
                } else if (factor > 1f) {
                    1f
                } else {
                    factor
                }
                binding.gradientView.alpha = 1f - factor
                val yCommentRow = initialCommentRowY + deltaY
                // Dragging down moves the row toward originalcommentRowY, clamped between that
                // value and 0. For example, with an original offset of 600 and start 0, a 100px
                // drag gives 100. With -300, the same drag gives -100.
                if (originalcommentRowY < 0) {
                    commentRow.root.translationY = max(originalcommentRowY, min(0f, -yCommentRow))
                } else {
                    commentRow.root.translationY = min(originalcommentRowY, max(0f, yCommentRow))
                }
                val yBottomSheetRow = initialBottomSheetY + deltaY
                // The sheet follows the finger downward only; it never rises above its rest
                // position.
                bottomSheet.translationY = max(0f, yBottomSheetRow)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val deltaY = (motionEvent.rawY - downY)
                // A movement this small counts as a tap
                val triggerValue = 3f
                // The result is chosen by distance on release. Within 3px counts as a tap and runs
                // actionOnUp. More than 200px down dismisses. Anything else, including 150px down
                // or any upward drag past 3px, snaps back in 100ms. A cancel is judged the same
                // way.
                if (deltaY in -triggerValue..triggerValue) {
                    actionOnUp()
                } else if (deltaY > dismissThreshold) {
                    hide(true)
                } else {
                    commentRow.root.animate().translationY(0f).setDuration(100).start()
                    bottomSheet.animate().translationY(0f).setDuration(100).start()
                    gradientView.animate().alpha(1f).setDuration(100).start()
                }
            }
            else -> return false
        }
        return true
    }

    private fun setOnClickAndTouchListener(view: View, onClick: () -> Unit) {
        // Clicks go through MultiClickListener, and touches go through a separate listener, so a
        // drag that starts on an item can still move the sheet.
        view.setOnClickListener(MultiClickListener(2, onClick, this))
        view.setOnTouchListener(CommentMenuTouchListener(this, view, 0))
    }

    /**
     * callOnClick calls the item's click listener directly, so a tap found by handleOnTouch uses
     * the same click path as a normal click.
     */
    private val pressAndClick = { view: View ->
        view.isPressed = true
        view.callOnClick()
    }

    /**
     * Static entry points that take the sheet, so listener and runnable objects can reach its
     * private members.
     */
    companion object {
        @JvmStatic
        fun finishHide(sheet: CommentMenuSheet) {
            // INVISIBLE keeps the sheet laid out for the next show, and clearing isHiding allows
            // the next hide.
            sheet.isInvisible = true
            sheet.isHiding = false
        }

        @JvmStatic
        fun resetCommentRowTranslation(sheet: CommentMenuSheet) {
            sheet.commentRow.root.translationY = 0f
        }

        @JvmStatic
        fun onReportClicked(sheet: CommentMenuSheet) = sheet.onReportClicked()

        @JvmStatic
        fun onEditClicked(sheet: CommentMenuSheet) = sheet.onEditClicked()

        @JvmStatic
        fun onDeleteClicked(sheet: CommentMenuSheet) = sheet.onDeleteClicked()

        @JvmStatic
        fun onCopyClicked(sheet: CommentMenuSheet) = sheet.onCopyClicked()

        /**
         * A click on a menu item, handed in by [MultiClickListener]: runs the item's action, then
         * hides the sheet.
         */
        @JvmStatic
        fun runAndHide(onClick: () -> Unit, sheet: CommentMenuSheet, view: View) {
            onClick()
            // If onClick already hid the sheet, this call returns early because isHiding is still
            // set.
            sheet.hide()
        }

        @JvmStatic
        fun onTouchEventHide(sheet: CommentMenuSheet) = sheet.hide()

        @JvmStatic
        fun onCommentRowTouch(sheet: CommentMenuSheet, view: View, motionEvent: MotionEvent) =
            sheet.onTouchEvent(motionEvent)

        @JvmStatic
        fun onMessageContainerTouch(sheet: CommentMenuSheet, view: View, motionEvent: MotionEvent) =
            sheet.onTouchEvent(motionEvent)

        @JvmStatic
        fun onMessageTextTouch(sheet: CommentMenuSheet, view: View, motionEvent: MotionEvent) =
            sheet.onTouchEvent(motionEvent)

        @JvmStatic
        fun handleItemTouch(sheet: CommentMenuSheet, itemView: View, view: View, motionEvent: MotionEvent) =
            sheet.handleOnTouch(motionEvent) {
                sheet.pressAndClick(itemView)
            }
    }
}
