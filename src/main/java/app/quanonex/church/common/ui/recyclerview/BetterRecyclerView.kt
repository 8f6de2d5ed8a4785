/*
 * Wraps RecyclerView so a screen supplies rows through a DataSource and reacts through a Delegate
 * instead of writing its own adapter. The inner Adapter asks the DataSource for row count, view
 * type and view holder, and forwards binding, recycling and row clicks to the Delegate.
 * Construction reads layout attributes for a divider and orientation, installs
 * SmoothScrollLayoutManager and the adapter, then attaches a scroll listener that adjusts toolbar
 * elevation. Scroll and visibility helpers act only when the layout manager is a
 * LinearLayoutManager.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.activity

import androidx.appcompat.content.res.AppCompatResources

import kotlin.math.min

open class BetterRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The value from viewTypeForRow is also the layout resource inflated for that row, so each
     * view type must be a valid layout ID. Returning null from viewHolderForItemView falls back to
     * a plain BetterViewHolder with no click listener.
     */
    interface DataSource {
        fun numberOfRows(recyclerView: BetterRecyclerView): Int
        fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int
        fun viewHolderForItemView(
            recyclerView: BetterRecyclerView,
            itemView: View,
            viewType: Int
        ): BetterViewHolder?
    }

    /**
     * Every method has an empty default, so implementers override only what they need. The payload
     * variant runs only for partial rebinds with a non-empty payload list.
     */
    interface Delegate {
        fun prepareViewHolderForDisplay(
            recyclerView: BetterRecyclerView,
            viewHolder: BetterViewHolder,
            rowForPosition: Int
        ) {
        }

        fun prepareViewHolderForDisplay(
            recyclerView: BetterRecyclerView,
            viewHolder: BetterViewHolder,
            rowForPosition: Int,
            payloads: MutableList<Any>
        ) {
        }

        fun prepareViewHolderForReuse(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder) {
        }

        fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        }
    }

    /**
     * Each assignment, including those in init, replaces the current layout manager with a new
     * non-reversed LinearLayoutManager, dropping the old manager's scroll state.
     */
    var orientation: Int = RecyclerView.VERTICAL
        set(value) {
            field = value
            layoutManager = LinearLayoutManager(context, value, false)
        }

    var delegate: Delegate? = null

    var dataSource: DataSource? = null

    var showElevationWhenScrollViewIsBelowToolbar: Boolean = false

    /**
     * Views whose elevation follows the action bar's; because this is a set, adding the same view
     * twice has no effect.
     */
    private var alternativeToolbars = setOf<View>()

    val isScrollStateIdle: Boolean
        get() = scrollState == SCROLL_STATE_IDLE

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    init {
        // Add adapter
        val adapter = Adapter()

        // Disable splitting touch events across children
        isMotionEventSplittingEnabled = false

        // Read attributes if present
        if (attrs != null) {
            // Read with no default style; the array is recycled once the divider and orientation
            // have been taken from it.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.RecyclerView, 0, 0)
            // Add default divider
            if (typedArray.getInt(7, 0) == 0) {
                // Runs only when index 7 holds 0 or is absent, so a layout must give that
                // attribute a non-zero value to go without a divider.
                addDividerDecoration(typedArray)
            }
            // Set our orientation property, which will configure a linear layout manager
            orientation = typedArray.getInt(0, RecyclerView.VERTICAL)
            // Recycle the typed array
            typedArray.recycle()
        } else {
            // The orientation chosen here is handed on to the SmoothScrollLayoutManager that
            // replaces the manager this setter creates.
            orientation = RecyclerView.VERTICAL
        }

        // Set layout manager
        layoutManager = SmoothScrollLayoutManager(context, orientation)

        // Set adapter
        this.adapter = adapter

        // Listen to scroll events and adjust the elevation of the toolbar
        addScrollListener()
    }

    /**
     * Recomputed on every layout: content 2400 px tall in an 1800 px view allows the overscroll
     * effect, while content that fits shows none.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Show overscroll effect only if scrollview is larger than available screen
        overScrollMode = when (computeVerticalScrollRange() > this.height) {
            true -> OVER_SCROLL_ALWAYS
            else -> OVER_SCROLL_NEVER
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Interface
    ///////////////////////////////////////////////////////////////////////////

    fun reset() {
        // Swap the adapter with itself to reset the recycler view
        this.swapAdapter(this.adapter, true)
    }

    fun scrollToTop() {
        scrollToPosition(0)
    }

    fun smoothScrollToTop() {
        smoothScrollToPosition(0)
    }

    /**
     * RecyclerView forwards the request to the layout manager, and SmoothScrollLayoutManager runs
     * it with a SlowSmoothScroller; smoothScrollToTop goes through here as well.
     */
    override fun smoothScrollToPosition(position: Int) {
        // Make sure recycler view doesn't crash from invalid requests
        if (position < 0) return

        super.smoothScrollToPosition(position)
    }

    /**
     * Jumps without animation so the row lands offSet pixels from the start edge; NO_POSITION is
     * ignored, and non-linear layout managers do nothing.
     */
    fun scrollToPositionWithOffset(position: Int, offSet: Int) {
        if (position == RecyclerView.NO_POSITION) return

        when (val lm = layoutManager) {
            is LinearLayoutManager -> lm.scrollToPositionWithOffset(position, offSet)
        }
    }

    /**
     * Animated counterpart that bypasses the layout manager's own scroller, so the row settles at
     * the start, end or centre chosen by verticalSnap.
     */
    fun smoothScrollPositionTo(position: Int, verticalSnap: VerticalSnap) {
        if (position == RecyclerView.NO_POSITION) return

        val smoothScroller = VerticalSnapSmoothScroller(verticalSnap, context)
        smoothScroller.targetPosition = position

        when (val manager = layoutManager) {
            is LinearLayoutManager -> manager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * This finder and the three below return NO_POSITION when the layout manager is not a
     * LinearLayoutManager.
     */
    fun findFirstCompletelyVisibleItemPosition(): Int {
        return when (val linearLayoutManager = layoutManager) {
            is LinearLayoutManager -> linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    fun findFirstVisibleItemPosition(): Int {
        return when (val linearLayoutManager = layoutManager) {
            is LinearLayoutManager -> linearLayoutManager.findFirstVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    fun findLastCompletelyVisibleItemPosition(): Int {
        return when (val linearLayoutManager = layoutManager) {
            is LinearLayoutManager -> linearLayoutManager.findLastCompletelyVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    fun findLastVisibleItemPosition(): Int {
        return when (val linearLayoutManager = layoutManager) {
            is LinearLayoutManager -> linearLayoutManager.findLastVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    /**
     * True when there are no children or the first visible row's top has not moved above the top
     * padding and margin. With margin 0 and padding 16, a top of 16 gives min(0, 0) = 0 and true;
     * a top of 10 gives -6 and false; a larger top is clamped to 0 and also counts.
     */
    val isScrolledToTop: Boolean
        get() {
            // Top offset of the first visible item
            val firstView = (layoutManager as? LinearLayoutManager)?.findViewByPosition(
                findFirstVisibleItemPosition()
            )
            val scrollY = firstView?.top ?: 0

            // Determine real scroll position with verification for margins and paddings
            val margin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val scrollPosition = min(scrollY - margin - paddingTop, 0)

            return childCount == 0 || scrollPosition == 0
        }

    // Only supported for SimpleItemAnimator
    var isChangeAnimationEnabled: Boolean
        get() = (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations
            ?: false
        set(value) {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = value
        }

    /**
     * Order matters: the diff is computed before updateData swaps the data, so the callback still
     * sees the old list. Layout state is saved before dispatch and restored after it, so the
     * scroll position survives the changes. A passed state replaces the current one. With no
     * adapter nothing runs, not even updateData.
     */
    fun notifyDataSetChanged(
        callback: DiffUtil.Callback,
        state: Parcelable? = null,
        updateData: () -> Unit
    ) {
        val adapter = adapter ?: return
        val result = DiffUtil.calculateDiff(callback)
        val savedState = state ?: layoutManager?.onSaveInstanceState()
        updateData.invoke()
        result.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
        layoutManager?.onRestoreInstanceState(savedState)
    }

    /**
     * Saves and restores no layout state, so the data must already be replaced before the call,
     * because dispatch makes the adapter rebind from it.
     */
    fun notifyDataSetChanged(callback: DiffUtil.Callback) {
        val adapter = adapter ?: return
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
    }

    fun addAlternativeToolbars(vararg view: View) {
        alternativeToolbars = alternativeToolbars + view
    }

    ///////////////////////////////////////////////////////////////////////////
    // Support
    ///////////////////////////////////////////////////////////////////////////

    inner class Adapter : RecyclerView.Adapter<BetterViewHolder>() {

        /**
         * Zero rows until a DataSource is set, so no view holders are created before then.
         */
        override fun getItemCount(): Int {
            return dataSource?.numberOfRows(this@BetterRecyclerView) ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            return dataSource?.viewTypeForRow(this@BetterRecyclerView, position) ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetterViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            // Only holders returned by the DataSource get the click callback; the fallback holder
            // stays unclickable.
            val view = layoutInflater.inflate(viewType, parent, false)
            return dataSource?.viewHolderForItemView(this@BetterRecyclerView, view, viewType)?.apply {
                setOnClickListener(BetterViewHolderAdapterCallback(this, this@BetterRecyclerView, 0))
            } ?: BetterViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: BetterViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // A non-empty payload list is a partial rebind handled only by the Delegate's payload
            // variant, and holder.prepareForDisplay is skipped. An empty list falls through to
            // RecyclerView, which calls the two-argument bind below.
            when {
                payloads.isNotEmpty() -> delegate?.prepareViewHolderForDisplay(this@BetterRecyclerView, holder, position, payloads)
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }

        /**
         * The Delegate fills the holder first, then the holder runs its own preparation.
         */
        override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
            delegate?.prepareViewHolderForDisplay(this@BetterRecyclerView, holder, position)
            holder.prepareForDisplay()
        }

        /**
         * Delegate cleanup runs before the holder resets itself, mirroring the bind order.
         */
        override fun onViewRecycled(holder: BetterViewHolder) {
            delegate?.prepareViewHolderForReuse(this@BetterRecyclerView, holder)
            holder.prepareForReuse()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utilities
    ///////////////////////////////////////////////////////////////////////////

    private fun addDividerDecoration(typedArray: TypedArray) {
        // Insets come from indexes 5 and 6 and default to 0; a missing drawable at index 4 falls
        // back to R.drawable.list_divider.
        val dividerItemDecoration = DividerItemDecoration(this.context)
        val defaultDivider = AppCompatResources.getDrawable(context, R.drawable.list_divider)
        dividerItemDecoration.setDividerLeftInset(
            typedArray.getDimensionPixelOffset(5, 0)
        )
        dividerItemDecoration.setDividerRightInset(
            typedArray.getDimensionPixelOffset(6, 0)
        )
        dividerItemDecoration.setDivider(
            typedArray.getDrawable(4)
                ?: defaultDivider
        )
        addItemDecoration(dividerItemDecoration)
    }

    private fun addScrollListener() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // canScrollVertically(-1) is true once any content sits above the top edge, so
            // elevation switches to R.dimen.appbar_elevation after the first scroll down and back
            // to 0 at the very top.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Exit early
                if (!showElevationWhenScrollViewIsBelowToolbar) {
                    return
                }

                // If the user has scrolled down, the elevation / dropshadow of the toolbar will be set
                val elevation = when (canScrollVertically(-1)) {
                    true -> this@BetterRecyclerView.dimen(R.dimen.appbar_elevation).toFloat()
                    else -> 0F
                }

                // Update elevation for main toolbar
                supportActionBar?.elevation = elevation

                // Update elevation for alternative toolbars
                alternativeToolbars.forEach {
                    it.elevation = elevation
                }
            }
        })
    }

    private val supportActionBar: ActionBar?
        get() {
            // The cast throws unless the view's activity is an AppCompatActivity, so turning on
            // elevation handling requires such a host; only the scroll listener reads this.
            return (context.activity as AppCompatActivity).supportActionBar
        }

    companion object {
        @JvmStatic
        fun handleRowClick(holder: BetterViewHolder, recyclerView: BetterRecyclerView, itemView: View) {
            // NO_POSITION means the holder's adapter position cannot be resolved, for instance
            // after its row was removed, so such clicks are dropped rather than reporting a stale
            // row.
            val position = holder.bindingAdapterPosition
            if (position == NO_POSITION) {
                return
            }
            recyclerView.delegate?.onRowSelected(recyclerView, holder, position)
        }
    }
}
