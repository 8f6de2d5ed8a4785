/*
 * Hosts a ViewPager2 inside a FrameLayout and exposes it through a DataSource that supplies page
 * counts, ids, layouts and view holders, and a Delegate that gets binding, recycling and scroll
 * callbacks. The inner Adapter asks dataSource on each query and falls back to defaults when it is
 * null, so both can be assigned after construction. The adapter must then be told about changes
 * through one of the notifyDataSetChanged overloads. Page-change events from ViewPager2 are
 * forwarded to delegate with this view as the first argument.
 */
package app.quanonex.church.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.scrollToPage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BetterViewPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {

        /**
         * Reports zero pages until a dataSource is set.
         */
        override fun getItemCount(): Int = dataSource?.numberOfPages(this@BetterViewPager) ?: 0

        /**
         * Uses super only when dataSource is null; a DataSource that does not override
         * stableIdForPageAt returns 0 for every page.
         */
        override fun getItemId(position: Int): Long =
            dataSource
                ?.stableIdForPageAt(this@BetterViewPager, position)
                ?: super.getItemId(position)

        override fun getItemViewType(position: Int): Int =
            dataSource?.viewTypeForPageAt(this@BetterViewPager, position) ?: 0

        /**
         * The view type doubles as the layout resource to inflate, so viewTypeForPageAt must
         * return a layout id.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(viewType, parent, false)
            return dataSource
                ?.viewHolderForItemView(this@BetterViewPager, itemView, viewType)
                ?: ViewHolder(itemView)
        }

        /**
         * Delegate setup runs before the holder's own prepareForDisplay.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            delegate?.prepareViewHolderForDisplay(this@BetterViewPager, holder, position)
            holder.prepareForDisplay()
        }

        /**
         * An empty payload list goes through super, which RecyclerView routes to the full bind
         * above; a partial bind reaches only the delegate and skips holder.prepareForDisplay.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                delegate?.prepareViewHolderForDisplay(this@BetterViewPager, holder, position, payloads)
            }
        }

        /**
         * Delegate cleanup runs before the holder's own prepareForReuse.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            delegate?.prepareViewHolderForReuse(this@BetterViewPager, holder)
            holder.prepareForReuse()
        }
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun prepareForDisplay() {}
        open fun prepareForReuse() {}
    }

    interface DataSource {
        fun numberOfPages(viewPager: BetterViewPager): Int
        fun stableIdForPageAt(viewPager: BetterViewPager, position: Int): Long = 0L
        fun viewHolderForItemView(viewPager: BetterViewPager, itemView: View, viewType: Int): ViewHolder?
        fun viewTypeForPageAt(viewPager: BetterViewPager, position: Int): Int = 0
    }

    interface Delegate {
        fun onPageScrollStateChanged(viewPager: BetterViewPager, state: Int) {}
        fun onPageScrolled(viewPager: BetterViewPager, position: Int, positionOffset : Float, positionOffsetPixels : Int) {}
        fun onPageSelected(viewPager: BetterViewPager, position: Int) {}
        fun prepareViewHolderForDisplay(viewPager: BetterViewPager, viewHolder: ViewHolder, position: Int) {}
        fun prepareViewHolderForDisplay(viewPager: BetterViewPager, viewHolder: ViewHolder, position: Int, payloads: List<Any>) {}
        fun prepareViewHolderForReuse(viewPager: BetterViewPager, viewHolder: ViewHolder) {}
    }

    val adapter: Adapter
    val viewPager: ViewPager2

    var dataSource: DataSource? = null
    var delegate: Delegate? = null

    init {
        // The pager gets the same attribute set as this frame.
        viewPager = ViewPager2(context, attributeSet)
        adapter = Adapter().apply {
            viewPager.adapter = this
        }
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                delegate?.onPageScrolled(this@BetterViewPager, position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                delegate?.onPageSelected(this@BetterViewPager, position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                delegate?.onPageScrollStateChanged(this@BetterViewPager, state)
            }
        })

        // Assigning overScrollMode goes through the override below, which forwards the mode to the
        // pager's inner RecyclerView.
        attributeSet?.let {
            with(context.obtainStyledAttributes(it, R.styleable.BetterViewPager, 0, 0)) {
                overScrollMode = getInt(0, View.OVER_SCROLL_ALWAYS)
                recycle()
            }
        }
        addView(viewPager)
    }

    /**
     * ViewPager2 keeps its RecyclerView as child 0; this is null if that child is something else.
     */
    private val recyclerView
        get() = viewPager.getChildAt(0) as? RecyclerView

    val currentViewHolder: RecyclerView.ViewHolder?
        get() = findViewHolder(currentPage)

    fun findViewHolder(page: Int): RecyclerView.ViewHolder? =
        recyclerView?.findViewHolderForAdapterPosition(page)

    fun notifyDataSetChanged(callback: DiffUtil.Callback) {
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(adapter)
    }

    /**
     * The diff is computed and state is saved while the old data is still in place; only then does
     * updateData swap the data and the updates get dispatched. This view's state is restored
     * afterwards, from the given bundle or from the one just saved.
     */
    fun notifyDataSetChanged(callback: DiffUtil.Callback, savedInstanceState: Parcelable? = null, updateData: () -> Unit) {
        val result = DiffUtil.calculateDiff(callback)
        val state = savedInstanceState ?: this.onSaveInstanceState()
        updateData.invoke()
        result.dispatchUpdatesTo(adapter)
        this.onRestoreInstanceState(state)
    }

    /**
     * Setting this scrolls with animation, because scrollToPageAtIndex defaults animated to true.
     */
    var currentPage: Int
        get() = viewPager.currentItem
        set(value) = scrollToPageAtIndex(value)
    
    val scrollState: Int
        get() = viewPager.scrollState

    val isScrollStateDragging: Boolean
        get() = scrollState == ViewPager2.SCROLL_STATE_DRAGGING

    val isScrollStateIdle: Boolean
        get() = scrollState == ViewPager2.SCROLL_STATE_IDLE

    val isScrollStateSettling: Boolean
        get() = scrollState == ViewPager2.SCROLL_STATE_SETTLING

    fun scrollToPageAtIndex(index: Int, animated: Boolean = true) {
        viewPager.scrollToPage(index, animated)
    }

    var offscreenPageLimit: Int
        get() = viewPager.offscreenPageLimit
        set(value) {
            viewPager.offscreenPageLimit = value
        }

    /**
     * autoRefresh is false, so the tabs are not rebuilt when the adapter's data changes.
     */
    fun linkToTabLayout(tabLayout: TabLayout, tabConfiguration: (tab: TabLayout.Tab, position: Int) -> Unit) {
        TabLayoutMediator(tabLayout, viewPager, false) { tab, position ->
            tabConfiguration(tab, position)
        }.attach()
    }

    /**
     * While this view is disabled it neither intercepts nor consumes touch events; while enabled
     * it behaves like a FrameLayout.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return isEnabled && super.onTouchEvent(ev)
    }

    // Quadruples the touch slop of the inner RecyclerView through reflection
    fun reduceDragSensitivity() {
        try {
            // Each call multiplies the current slop, so a slop of 8 becomes 32 and a second call
            // makes it 128. If the field is absent or recyclerView is null, the exception is
            // printed and the slop stays unchanged.
            RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
                isAccessible = true
                val touchSlop = get(recyclerView) as Int
                set(recyclerView, touchSlop * 4)
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun setOverScrollMode(mode: Int) {
        super.setOverScrollMode(mode)
        // The View constructor calls this before viewPager is initialized
        if (viewPager != null) {
            recyclerView?.overScrollMode = mode
        }
    }

    /**
     * This replaces any transformer set through setPageTransformer, and the reverse is also true,
     * so whichever is called last wins.
     */
    fun setPageMargin(margin: Int) {
        viewPager.setPageTransformer(MarginPageTransformer(margin))
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer) {
        viewPager.setPageTransformer(transformer)
    }
}
