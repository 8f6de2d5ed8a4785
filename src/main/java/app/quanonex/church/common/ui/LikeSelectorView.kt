/*
 * Shows a row of reaction icons next to a like button and lets the user press and drag across them
 * to pick one. show() positions the row above the button, or below it when there is no room, and
 * opens it with a circular reveal. It also puts a touch listener on the button. onTouchEvent
 * tracks the finger, enlarges the icon under it and, on release, calls hide() with that icon's
 * LikeType. hide() reports the type through onLikeSelected and collapses the row with a reverse
 * reveal. The gesture state (selectedLikeView, oldX/oldY, dismissOnActionUp,
 * isTouchFromLikeButton) lives across touch events and is reset on ACTION_UP.
 */
package app.quanonex.church.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
// Aliased: android-all's hidden View.getLocationOnScreen() would otherwise hide the extension.
import app.quanonex.church.common.extension.android.locationOnScreen as pointOnScreen
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.mvc.BaseActivity
import app.quanonex.church.databinding.LikeSelectorViewBinding
import app.quanonex.church.model.AppType
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.toChurch
import kotlin.math.abs
import android.animation.Animator
import app.ui.listeners2.ViewCallbackDispatcher

@SuppressLint("ClickableViewAccessibility")
class LikeSelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = LikeSelectorViewBinding.inflate(layoutInflater, this, true)
    /**
     * Its appType decides whether the chai or the faith icon is shown and hit-tested.
     */
    private val church = "pknhghg".toChurch()
    /**
     * Hit-test order matters: firstOrNull picks the earliest icon in this list whose bounds
     * contain the touch. Only one of chai and faith is in the list.
     */
    private val likeViews by lazy {
        listOf(binding.likeSelectorLove, if (church.appType == AppType.JEWISH)
            binding.likeSelectorChai else binding.likeSelectorFaith, binding.likeSelectorHope,
            binding.likeSelectorPraise, binding.likeSelectorThumbsUp, binding.likeSelectorFlower,
            binding.likeSelectorPray)
    }

    /**
     * Movement beyond this on either axis between two events arms dismissOnActionUp; e.g. (100,50)
     * then (103,55) gives dy 5 > 4.
     */
    private val moveThreshold = 4f
    /**
     * The reveal centre, in likeSelectorView coordinates, is set by show() and reused by hide() so
     * the row collapses toward the same point.
     */
    private var animationCenterX = 0
    private var animationCenterY = 0
    /**
     * Gates both the hit test and whether ACTION_UP hides the selector and reports a selection.
     */
    private var dismissOnActionUp = false
    private var isTouchFromLikeButton = false
    private var likeButton: LikeButton? = null
    /**
     * A previous position of (0,0) means no earlier event in this gesture, so the first event
     * never counts as movement.
     */
    private var oldX = 0f
    private var oldY = 0f
    private var selectedLikeView: View? = null

    /**
     * This is subtracted from screen y values to bring them into this view's coordinates; it is 0
     * when the activity is fullscreen.
     */
    private val heightOfStatusBar get() =
        if ((activity as? BaseActivity)?.useFullscreen == true) 0 else statusBarHeight

    init {
        clipChildren = false
        // For JEWISH, faith keeps its layout space while hidden and chai is shown; otherwise chai
        // is removed from the layout.
        binding.likeSelectorFaith.isInvisible = church.appType == AppType.JEWISH
        binding.likeSelectorChai.isGone = church.appType != AppType.JEWISH
    }

    var onLikeSelected: ((LikeType) -> Unit)? = null

    fun show(likeButton: LikeButton, maxY: Float = 0f) {
        this.likeButton = likeButton
        this.likeButton?.setOnTouchListener(ViewTouchListener(this, 0))
        // Example: button at screen y 500, status bar 24, row height 60 and dp(8)=8 give
        // 500-24-60-8 = 408.
        val newY = (likeButton.pointOnScreen.y - heightOfStatusBar - binding.likeSelectorView.height - dp(8)).toFloat()
        // This is half an icon's height at the 1.5 scale of scaleUp, e.g. 40 gives 30. The row
        // flips below the button if an enlarged icon would reach above maxY.
        val likeRadius = 1.5 * binding.likeSelectorLove.height / 2
        binding.likeSelectorView.y = if (newY < (maxY + likeRadius)) {
            likeButton.pointOnScreen.y - heightOfStatusBar + likeButton.height.toFloat() + dp(8)
        } else newY
        isVisible = true
        // The reveal grows from the button's horizontal centre and the row's vertical middle, with
        // an end radius equal to the row's width.
        animationCenterX = likeButton.x.toInt() + likeButton.width / 2
        animationCenterY = binding.likeSelectorView.height / 2
        ViewAnimationUtils.createCircularReveal(
            binding.likeSelectorView, animationCenterX, animationCenterY,
            0f, binding.likeSelectorView.width.toFloat())
            .start()
    }

    fun hide(selectedLikeType: LikeType? = null) {
        // The type is reported before the state is cleared; a null type calls no callback.
        selectedLikeType?.let { onLikeSelected?.invoke(it) }
        // Removing the listener stops later button touches from driving this view.
        likeButton?.setOnTouchListener(null)
        likeButton = null
        selectedLikeView?.scaleDown()
        selectedLikeView = null
        ViewAnimationUtils.createCircularReveal(
            binding.likeSelectorView, animationCenterX, animationCenterY,
            binding.likeSelectorView.width.toFloat(), 0f)
            .apply { addOnAnimationEndListener(ViewCallbackDispatcher(this@LikeSelectorView, 10)::invoke) }
            .start()
    }

    override fun onTouchEvent(touchEvent: MotionEvent): Boolean {
        // Touches forwarded from the like button are relative to it, so offset them by its position
        val x = if (isTouchFromLikeButton) (likeButton?.x ?: 0f) + touchEvent.x else touchEvent.x
        val dx = abs(x - oldX)
        val dy = abs(touchEvent.y - oldY)
        if (oldX != 0f || oldY != 0f) {
            if (dx > moveThreshold || dy > moveThreshold) {
                if (!dismissOnActionUp) {
                    dismissOnActionUp = true
                }
            }
        }
        // The vertical band in which a touch may select an icon, in this view's coordinates.
        var topY = binding.likeSelectorView.pointOnScreen.y - heightOfStatusBar
        var bottomY = topY + binding.likeSelectorView.height
        when (touchEvent.action) {
            MotionEvent.ACTION_DOWN -> dismissOnActionUp = true
            // While dragging, the band widens by 60dp on each side; e.g. row 400..460 becomes
            // 340..520 at density 1.
            MotionEvent.ACTION_MOVE -> {
                topY -= dp(60)
                bottomY += dp(60)
            }
            // This resets the gesture state and hides the selector with the icon under the finger,
            // or null if none. It returns before the hit test.
            MotionEvent.ACTION_UP -> {
                isTouchFromLikeButton = false
                oldX = 0f
                oldY = 0f
                if (dismissOnActionUp) {
                    dismissOnActionUp = false
                    hide(getSelectedLikeType(selectedLikeView))
                }
                return true
            }
        }
        val oldSelectedLikeView = selectedLikeView
        // y comes from BaseActivity.lastTouchPosition, not from the event, so the hosting activity
        // must be a BaseActivity.
        val y = (activity as BaseActivity).lastTouchPosition.y.toInt() - heightOfStatusBar
        // An icon's left edge is the row's x plus the icon's x within the row.
        val touchedLikeView: View? = likeViews.firstOrNull {
            val viewX = binding.likeSelectorView.x + it.x
            val viewRight = viewX + it.width
            val touchInViewBounds = viewX <= x && x <= viewRight
            val yInRange = topY <= y && y <= bottomY
            dismissOnActionUp && touchInViewBounds && yInRange
        }
        // Haptic feedback and enlargement happen only when the finger enters an icon that was not
        // already selected.
        if (touchedLikeView != null && oldSelectedLikeView != touchedLikeView) {
            touchedLikeView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            touchedLikeView.scaleUp()
        }
        // The previous icon shrinks when the finger leaves it, whether onto another icon or onto
        // none.
        if (oldSelectedLikeView != null && oldSelectedLikeView != touchedLikeView) {
            oldSelectedLikeView.scaleDown()
        }
        selectedLikeView = touchedLikeView
        oldX = x
        oldY = touchEvent.y
        return true
    }

    /**
     * Maps an icon view to its LikeType; any other view, or null, gives null.
     */
    private fun getSelectedLikeType(selectedLikeView: View?) = when (selectedLikeView) {
            binding.likeSelectorLove -> LikeType.LOVE
            binding.likeSelectorFaith -> LikeType.FAITH
            binding.likeSelectorHope -> LikeType.HOPE
            binding.likeSelectorPraise -> LikeType.PRAISE
            binding.likeSelectorThumbsUp -> LikeType.THUMBS_UP
            binding.likeSelectorFlower -> LikeType.FLOWER
            binding.likeSelectorPray -> LikeType.PRAY
            binding.likeSelectorChai -> LikeType.CHAI
            else -> null
    }

    /**
     * Restores normal size and position over 250 ms.
     */
    private fun View.scaleDown() = animate()
        .scaleX(1f)
        .scaleY(1f)
        .translationY(0f)
        .setDuration(250L)
        .setInterpolator(DecelerateInterpolator())
        .start()

    /**
     * Enlarges by 1.5 and lifts by 33/46 of the height, e.g. a height of 46 gives -33 px.
     */
    private fun View.scaleUp() = animate()
        .scaleY(1.5f)
        .scaleX(1.5f)
        .translationY(-height * 33f / 46)
        .setDuration(250L)
        .setInterpolator(DecelerateInterpolator())
        .start()

    companion object {
        /**
         * The end of the hide animation, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun hideAnimationEnd(selectorView: LikeSelectorView, animator: Animator?) {
            // Invisible rather than gone, so the view keeps its layout size for the next show().
            selectorView.isInvisible = true
        }

        @JvmStatic
        fun onLikeButtonTouch(selectorView: LikeSelectorView, view: View, touchEvent: MotionEvent): Boolean {
            // Marks the event as button-relative so onTouchEvent offsets its x by the button's
            // position.
            selectorView.isTouchFromLikeButton = true
            return selectorView.onTouchEvent(touchEvent)
        }
    }
}
