/*
 * Extends RecyclerView with linear-list setup read from XML attributes, helpers for visible
 * positions and scrolling to the top, and touch blocking while disabled. initialise must be called
 * with the attributes and the adapter. It installs a vertical LinearLayoutManager and, when
 * attributes are given, may add a divider. It then replaces that manager with one whose
 * orientation, predictive animations and smooth-scroll speed come from the attributes and a fixed
 * constant. The adapter is attached last. The position helpers return NO_POSITION unless the
 * layout manager is a LinearLayoutManager.
 */
package app.quanonex.church.common.ui.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.quanonex.church.R
import androidx.appcompat.content.res.AppCompatResources
import kotlin.jvm.JvmOverloads
import kotlin.math.min

open class BaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Read from the attributes in initialise and used only when the second layout manager is
     * built; changing it afterwards does not change the layout.
     */
    var orientation = VERTICAL

    /**
     * Whether the item animator animates item changes.
     */
    var isChangeAnimationEnabled: Boolean
        get() = itemAnimator.let { animator ->
            when (animator) {
                is SimpleItemAnimator -> animator.supportsChangeAnimations
                else -> false
            }
        }
        set(value) {
            itemAnimator.let { animator ->
                when (animator) {
                    is SimpleItemAnimator -> animator.setSupportsChangeAnimations(value)
                    else -> { /* Intentionally empty */ }
                }
            }
        }

    val isScrollStateIdle: Boolean
        get() = scrollState == SCROLL_STATE_IDLE

    /**
     * This and the two helpers below return NO_POSITION (-1) when the layout manager is missing or
     * is not a LinearLayoutManager.
     */
    fun findFirstCompletelyVisibleItemPosition(): Int {
        return when (val lm = layoutManager) {
            is LinearLayoutManager -> lm.findFirstCompletelyVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    fun findFirstVisibleItemPosition(): Int {
        return when (val lm = layoutManager) {
            is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    fun findLastVisibleItemPosition(): Int {
        return when (val lm = layoutManager) {
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    fun initialise(
        attrs: AttributeSet?,
        adapter: RecyclerView.Adapter<*>,
    ) {

        // With null attrs this vertical manager stays in place; otherwise the manager built
        // further down replaces it.
        setLayoutManager(
            LinearLayoutManager(
                context,
                VERTICAL,
                /* reverseLayout */
                false
            )
        )

        // Disabling splitting keeps one multi-touch gesture from being delivered to two children
        // at once.
        setMotionEventSplittingEnabled(false)

        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.RecyclerView, 0, 0).let { typedArray ->
                if (typedArray.getInt(R.styleable.RecyclerView_layoutManager, 0) == 0) {
                    addItemDecoration(DividerItemDecoration(context).apply {
                        val defaultDivider = AppCompatResources.getDrawable(context, R.drawable.default_recycler_view_divider)!!
                        setDividerLeftInset(
                            typedArray.getDimensionPixelOffset(R.styleable.RecyclerView_dslv_dividerLeftInset, 0)
                        )
                        setDividerRightInset(
                            typedArray.getDimensionPixelOffset(R.styleable.RecyclerView_dslv_dividerRightInset, 0)
                        )
                        setDivider(
                            typedArray.getDrawable(R.styleable.RecyclerView_android_divider) ?: defaultDivider
                        )
                    })
                }

                orientation = typedArray.getInt(R.styleable.RecyclerView_android_orientation, VERTICAL)

                val enableAggressiveRecycling = typedArray.getBoolean(
                    R.styleable.RecyclerView_dbrv_enableAggressiveRecycling,
                    true
                )

                // Aggressive recycling defaults to true, which leaves stable ids off and, through
                // the same flag, predictive animations off. Setting it false turns both on.
                adapter.setHasStableIds(!enableAggressiveRecycling)

                layoutManager = object : LinearLayoutManager(context, orientation, false) {
                    override fun supportsPredictiveItemAnimations(): Boolean {
                        return !enableAggressiveRecycling
                    }

                    override fun smoothScrollToPosition(
                        recyclerView: RecyclerView?,
                        state: RecyclerView.State?,
                        position: Int
                    ) {
                        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {

                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                // Sets milliseconds per pixel. For example, at 480 dpi this is
                                // 5/480 ≈ 0.0104 ms per pixel, so 1000 px is timed at about 10 ms.
                                return 5f / displayMetrics.densityDpi
                            }
                        }

                        linearSmoothScroller.targetPosition = position
                        startSmoothScroll(linearSmoothScroller)
                    }
                }

                // Every attribute read happens before this; reading from the TypedArray after
                // recycle is not allowed.
                typedArray.recycle()
            }
        }

        /* Sets the adapter of the RecyclerView */
        this.adapter = adapter
    }

    fun isScrolledToTop(): Boolean {
        // Top edge of the first visible item, or 0 when there is no LinearLayoutManager or no view
        // at that position.
        val offset = (layoutManager as? LinearLayoutManager)
            ?.findViewByPosition(findFirstVisibleItemPosition())
            ?.top
            ?: 0
        val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // True when the item top is at or below margin plus padding. For example, with paddingTop
        // 16 and top 16 the result is min(0, 0) = 0, so true; with top -40 it is -56, so false.
        return childCount == 0 || min(offset - topMargin - paddingTop, 0) == 0
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // While disabled, returning true here keeps every touch from reaching the children, and
        // onTouchEvent below returns false so the list does not scroll either.
        return if (isEnabled) super.onInterceptTouchEvent(e) else true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return if (isEnabled) super.onTouchEvent(e) else false
    }

    fun scrollToTop() {
        scrollToPosition(0)
    }

    fun smoothScrollToTop() {
        // Uses the custom smooth-scroll speed only when initialise installed the replacement
        // layout manager.
        smoothScrollToPosition(0)
    }
}
