/*
 * Used by BetterRecyclerView's init, so every plain smooth scroll request on that view ends up in
 * SlowSmoothScroller.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that slows down the default smooth scroll speed
 */
class SmoothScrollLayoutManager(
    private val context: Context,
    @RecyclerView.Orientation orientation: Int
) : LinearLayoutManager(context, orientation, false) {

    /**
     * The recyclerView and state arguments are unused; the scroller needs only the stored context
     * and the target position.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = SlowSmoothScroller(context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
