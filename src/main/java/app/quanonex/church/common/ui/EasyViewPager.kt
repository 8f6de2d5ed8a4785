/*
 * Wraps a horizontal ViewPager2 in a FrameLayout and drives it through a DataSource and a
 * Delegate. The inner Adapter asks the DataSource for the page count, view types and holders. On
 * bind and recycle it calls the Delegate hook first and then the ViewHolder's own hook. The
 * companion functions pass scroll, selection and scroll-state events to the Delegate when one is
 * set. Assigning dataSource reloads all pages; most other members pass settings straight to the
 * ViewPager2 or to the RecyclerView held as its first child.
 */
package app.quanonex.church.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.onPageScrollStateChanged
import app.quanonex.church.common.extension.widget.onPageScrolled
import app.quanonex.church.common.extension.widget.onPageSelected
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class EasyViewPager @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Only numberOfPages and viewHolderForItemView must be implemented; stable ids and view types
     * default to 0.
     */
    interface DataSource {
        fun numberOfPages(viewPager: EasyViewPager): Int
        fun stableIdForPageAt(viewPager: EasyViewPager, position: Int): Long = 0
        /**
         * The returned view type is inflated directly as a layout resource in onCreateViewHolder,
         * so it must be a layout ID.
         */
        fun viewTypeForPageAt(viewPager: EasyViewPager, position: Int): Int = 0
        fun viewHolderForItemView(viewPager: EasyViewPager, itemView: View, viewType: Int): ViewHolder
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface Delegate {
        fun prepareViewHolderForDisplay(viewPager: EasyViewPager, viewHolder: ViewHolder, position: Int) {}
        fun prepareViewHolderForReuse(viewPager: EasyViewPager, viewHolder: ViewHolder) {}

        fun onPageScrollStateChanged(viewPager: EasyViewPager, state: Int) {}
        fun onPageSelected(viewPager: EasyViewPager, position: Int) {}
        fun onPageScrolled(viewPager: EasyViewPager, position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    }

    /**
     * The adapter calls these hooks after the matching Delegate callback for the same holder.
     */
    open class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun prepareForDisplay() {}
        open fun prepareForReuse() {}
    }

    /**
     * The setter reloads the adapter, so assigning a new source refreshes every page; with null,
     * getItemCount falls back to 0 pages.
     */
    var dataSource: DataSource? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val viewPager: ViewPager2
    private val adapter: Adapter
    var delegate: Delegate? = null

    init {
        // The inner pager gets the same attribute set, so XML attributes given to this view also
        // reach the ViewPager2.
        viewPager = ViewPager2(context, attributeSet)
        adapter = Adapter()
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.onPageScrollStateChanged(PagerIndexFunction(this, 0))

        viewPager.onPageSelected(PagerIndexFunction(this, 1))

        viewPager.onPageScrolled(ViewPagerScrollFunction(this, 0))

        // Reads the first styleable attribute as the overscroll mode, defaulting to
        // OVER_SCROLL_ALWAYS; because viewPager is assigned by now, the overridden setter also
        // pushes the mode to the inner RecyclerView.
        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.EasyViewPager, 0, 0)
            overScrollMode = typedArray.getInt(0, View.OVER_SCROLL_ALWAYS)
            typedArray.recycle()
        }

        addView(viewPager)
    }

    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemId(position: Int): Long = dataSource!!.stableIdForPageAt(this@EasyViewPager, position)

        override fun getItemViewType(position: Int): Int = dataSource?.viewTypeForPageAt(this@EasyViewPager, position)
                ?: 0

        override fun getItemCount(): Int = dataSource?.numberOfPages(this@EasyViewPager) ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflates the layout whose resource ID equals viewType, without attaching it, and
            // hands the view to the data source to wrap.
            val view = LayoutInflater.from(context).inflate(viewType, parent, false)
            return dataSource!!.viewHolderForItemView(this@EasyViewPager, view, viewType)
        }

        /**
         * Reuse cleanup runs in the same order as binding: Delegate first, then the holder.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            delegate?.prepareViewHolderForReuse(this@EasyViewPager, holder)
            holder.prepareForReuse()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            delegate?.prepareViewHolderForDisplay(this@EasyViewPager, holder, position)
            holder.prepareForDisplay()
        }
    }

    /**
     * Depends on the ViewPager2 keeping its RecyclerView as child 0; otherwise returns null and
     * the callers below degrade to null or no-op.
     */
    private fun getRecyclerView(): RecyclerView? {
        val child = viewPager.getChildAt(0)
        if (child is RecyclerView) {
            return child
        }
        return null
    }

    /**
     * Returns null when that page has no bound holder, such as a page beyond the offscreen limit.
     */
    fun findViewHolder(page: Int) = getRecyclerView()?.findViewHolderForAdapterPosition(page)

    /**
     * Assigning always animates, because it uses scrollToPageAtIndex's default.
     */
    var currentPage: Int
        get() = viewPager.currentItem
        set(value) {
            scrollToPageAtIndex(value)
        }

    val currentViewHolder: RecyclerView.ViewHolder?
        get() = findViewHolder(currentPage)

    var offscreenPageLimit: Int
        get() = viewPager.offscreenPageLimit
        set(value) {
            viewPager.offscreenPageLimit = value
        }

    val isScrollStateIdle: Boolean
        get() = viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE

    /**
     * When false, user swipes are ignored, but scrollToPageAtIndex can still change pages.
     */
    var isScrollable: Boolean
        get() = viewPager.isUserInputEnabled
        set(value) {
            viewPager.isUserInputEnabled = value
        }

    fun linkToTabLayout(tabLayout: TabLayout, tabConfiguration: (tab: TabLayout.Tab, position: Int) -> Unit) {
        // Passing true makes the mediator rebuild the tabs whenever the adapter's data changes;
        // attach connects it to the already-set adapter.
        TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
            tabConfiguration(tab, position)
        }.attach()
    }

    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * While disabled, this view neither intercepts nor consumes touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return isEnabled && super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return isEnabled && super.onTouchEvent(event)
    }

    fun reduceDragSensitivity() {
        // Quadruples the inner RecyclerView's touch slop via reflection
        try {
            val mTouchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            mTouchSlopField.isAccessible = true

            // For example, a slop of 8 px becomes 32 px; each call multiplies the current value,
            // so two calls give 16 times the original.
            mTouchSlopField.set(getRecyclerView(), mTouchSlopField.get(getRecyclerView()) as Int * 4)

        } catch (e: Exception) {
            // Reflection failures are only printed, and the slop stays as it was.
            e.printStackTrace()
        }

    }

    fun scrollToPageAtIndex(index: Int, animated: Boolean = true) {
        // Negative indexes are ignored; larger values go straight to ViewPager2.
        if (index < 0) {
            return
        }
        viewPager.setCurrentItem(index, animated)
    }

    override fun setOverScrollMode(overScrollMode: Int) {
        super.setOverScrollMode(overScrollMode)
        // Called from the super constructor before viewPager is assigned
        viewPager?.let {
            getRecyclerView()?.overScrollMode = overScrollMode
        }
    }

    fun setPageMargin(margin: Int) {
        // Replaces any page transformer already set.
        viewPager.setPageTransformer(MarginPageTransformer(margin))
    }

    /**
     * Each function forwards one pager event to the Delegate and does nothing when no delegate is
     * set.
     */
    companion object {
        @JvmStatic
        fun dispatchPageScrollStateChanged(pager: EasyViewPager, state: Int) {
            pager.delegate?.onPageScrollStateChanged(pager, state)
        }

        @JvmStatic
        fun dispatchPageSelected(pager: EasyViewPager, position: Int) {
            pager.delegate?.onPageSelected(pager, position)
        }

        @JvmStatic
        fun dispatchPageScrolled(pager: EasyViewPager, position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pager.delegate?.onPageScrolled(pager, position, positionOffset, positionOffsetPixels)
        }
    }
}
