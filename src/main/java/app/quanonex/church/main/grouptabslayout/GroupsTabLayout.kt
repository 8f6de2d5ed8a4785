/*
 * Shows a horizontally scrolling row of tabs in a BetterRecyclerView, with a separate indicator
 * view placed over the selected group tab. The layout is the list's own data source and delegate:
 * it maps each TabViewModel to a group tab or a create-group/discover tab and turns taps into the
 * selection callbacks. notifyDataChanged diffs a snapshot of the current models against the new
 * list and swaps the list in only after the diff completes. Page progress passed to
 * onScrollPositionUpdated and onScrollStateUpdated scrolls the row and moves the indicator. While
 * that happens, isProgrammaticallyScrolling stops the scroll listener and the item animator from
 * also moving the indicator.
 */
package app.quanonex.church.main.grouptabslayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.children
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.screenWidthInPixels
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.ViewGroupsTabLayoutBinding
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodsDispatchFunction
import app.quanonex.church.model.Change

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.ranges.IntProgression

class GroupsTabLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr),
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    private val binding =
        ViewGroupsTabLayoutBinding.inflate(layoutInflater, this, true)

    /**
     * Callbacks set by the owner: create and discover taps carry no position, while group taps
     * report the adapter position through onTabSelected or, when the tab is already selected,
     * onTabReselected.
     */
    var onCreateTabSelected: (() -> Unit)? = null
    var onDiscoverTabSelected: (() -> Unit)? = null
    var onTabReselected: ((Int) -> Unit)? = null
    var onTabSelected: ((Int) -> Unit)? = null
    /**
     * Optional view that tabs fade under as they scroll left; while it is null, updateAlphaOfTab
     * leaves every tab's alpha unchanged.
     */
    var stickyMyChurchGroupView: View? = null

    /**
     * Backing list for the data source methods; it is replaced in place only by updateGroups,
     * after a diff has run.
     */
    private val viewModels: MutableList<TabViewModel> = mutableListOf()
    private val itemWidth = dp(80f)
    /**
     * centerForIndicatorX is the x at which the indicator is pinned while the row can still scroll
     * both ways.
     */
    private val centerOfScreen = screenWidthInPixels / 2
    private val centerForIndicatorX = centerOfScreen - dp(40f)
    /**
     * True while page progress is driving the row; suppresses indicator moves from the scroll
     * listener and the item animator.
     */
    private var isProgrammaticallyScrolling = false
    /**
     * Inclusive range from the first to the last visible adapter position.
     */
    private val visibleTabPositions: IntProgression
        get() = binding.groupsTabLayoutRecyclerView.findFirstVisibleItemPosition()..binding.groupsTabLayoutRecyclerView.findLastVisibleItemPosition()
    /**
     * Index of the selected group tab; it can change from a tap, from notifyDataChanged, from page
     * settling or from scrollToAndSelectTab.
     */
    var selectedPosition: Int = 0
        private set

    init {
        binding.groupsTabLayoutRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // A dx of 0 is treated as a reset, so every child goes back to full alpha instead of
            // being faded.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateAlphaOfTabs(wasReset = dx == 0)
                if (isProgrammaticallyScrolling) {
                    return
                }
                // A user drag moves the indicator by the opposite of the scroll, so it stays over
                // the same tab.
                binding.groupsTabLayoutIndicator.translationX -= dx
            }
        })

        // After an add/move/change animation the selected group tab may sit at a new x, so the
        // indicator is snapped to it and shown there.
        binding.groupsTabLayoutRecyclerView.itemAnimator = object : DefaultItemAnimator() {
            override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                if (isProgrammaticallyScrolling) return
                val viewModel = viewModels.getOrNull(viewHolder.absoluteAdapterPosition)
                if (viewModel is GroupTabViewModel && viewModel.isSelected) {
                    binding.groupsTabLayoutIndicator.translationX = viewHolder.itemView.x
                    binding.groupsTabLayoutIndicator.visibility = View.VISIBLE
                }
                updateAlphaOfTab(viewHolder.itemView)
            }
        }

        binding.groupsTabLayoutRecyclerView.dataSource = this
        binding.groupsTabLayoutRecyclerView.delegate = this

        // Hidden until a settled animation or page progress places it over a tab.
        binding.groupsTabLayoutIndicator.visibility = View.INVISIBLE
    }

    private fun hideIndicator() {
        binding.groupsTabLayoutIndicator.visibility = INVISIBLE
    }

    private fun scrollTo(position: Int) {
        // Offsets the item by half the free space so its centre lands at the view's centre; for
        // example a width of 1080 and an itemWidth of 200 give an offset of 440, so the tab spans
        // 440 to 640.
        binding.groupsTabLayoutRecyclerView.scrollToPositionWithOffset(
            position, (width / 2 - itemWidth / 2).toInt()
        )
    }

    private fun updateAlphaOfTab(tab: View) {
        val stickyMyChurchGroupView = this.stickyMyChurchGroupView ?: return
        val isPassingByPinnedMyChurchView =
            stickyMyChurchGroupView.visibility == View.VISIBLE && stickyMyChurchGroupView.width >= tab.x
        val isFirstVisible = tab.x < 0.0f
        // Tabs scrolled past the left edge are fully transparent; tabs under the sticky view fade
        // in proportion to how far they are from it. For example, with a sticky width of 200, a
        // tab at x 100 gets alpha 0.5 and a tab at x 200 gets 1.
        tab.alpha = when {
            isFirstVisible -> 0f
            isPassingByPinnedMyChurchView -> abs(min(tab.x / stickyMyChurchGroupView.width, 1f))
            else -> 1f
        }
    }

    private fun updateAlphaOfTabs(wasReset: Boolean = false) {
        // Does nothing while detached, so the row is not touched before it is in a window.
        if (!isAttachedToWindow) return
        binding.groupsTabLayoutRecyclerView.children.forEach { existingTab ->
            if (wasReset) existingTab.alpha = 1.0f
            else updateAlphaOfTab(existingTab)
        }
    }

    fun isScrollable(numberOfTabs: Int): Boolean {
        // For example, with an itemWidth of 200 and a screen width of 1080, five tabs (1000) fit
        // and six (1200) scroll.
        return numberOfTabs * itemWidth > screenWidthInPixels
    }

    fun notifyDataChanged(newViewModels: List<TabViewModel>) {
        val shouldScrollToTab = isScrollable(newViewModels.size)

        val newSelectedPosition =
            newViewModels.indexOfFirst { it is GroupTabViewModel && it.isSelected }

        // indexOfFirst gives -1 when no group tab is selected, and then the current selection and
        // scroll are kept.
        if (newSelectedPosition > -1 && selectedPosition != newSelectedPosition) {
            selectedPosition = newSelectedPosition
            hideIndicator()
            // When the tabs fit on screen, the fade is cleared because nothing can pass under the
            // sticky view.
            updateAlphaOfTabs(wasReset = !shouldScrollToTab)
            scrollTo(selectedPosition)
        }

        // Diffs against a copy of the list, so the old side cannot change when updateGroups
        // refills viewModels.
        val diffCallback = DiffCallback(
            oldList = viewModels.toList(),
            newList = newViewModels
        )
        val updateGroups = PaymentMethodsDispatchFunction(this, newViewModels, 2)
        // The new models become visible to the data source methods only in this completion block,
        // so numberOfRows and the bind methods see the old list until the diff is applied.
        binding.groupsTabLayoutRecyclerView.notifyDataSetChanged(callback = diffCallback) {
            updateGroups.invoke()
        }
    }

    //region BetterRecyclerView.DataSource
    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int
    ) {
        val viewModel = viewModels.getOrNull(position)
        if (viewModel is GroupTabViewModel && viewHolder is GroupTabViewHolder) {
            viewHolder.updateWith(viewModel)
        } else if (viewHolder is CreateGroupOrDiscoverTabViewHolder) {
            val type = if (viewModel is DiscoverTabViewModel) TabType.DISCOVER else TabType.CREATE_GROUP
            viewHolder.updateWith(type)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (viewHolder is GroupTabViewHolder) {
            // Change payloads for one row can arrive merged, so the oldest old data is compared
            // with the newest new data and only the fields that differ are rebound.
            val change = payloads.first() as Change<*>
            val oldItem = change.oldData as GroupTabViewModel
            val newItem = (payloads.last() as Change<*>).newData as GroupTabViewModel
            if (oldItem.badge != newItem.badge) viewHolder.updateBadge(newItem.badge, true)
            if (oldItem.image != newItem.image) viewHolder.updateImage(newItem.image, true)
            if (oldItem.name != newItem.name) viewHolder.updateName(newItem.name)
            if (oldItem.isSelected != newItem.isSelected) viewHolder.updateIsSelected(newItem.isSelected)
        }
    }
    //endregion

    //region BetterRecyclerView.Delegate
    override fun onRowSelected(
        recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int
    ) {
        // A position outside the list yields null and is ignored.
        when (val viewModel = viewModels.getOrNull(position)) {
            is GroupTabViewModel -> if (position == selectedPosition) {
                onTabReselected?.invoke(position)
            } else {
                selectedPosition = position
                onTabSelected?.invoke(position)
            }
            is DiscoverTabViewModel -> onDiscoverTabSelected?.invoke()
            is CreateGroupTabViewModel -> onCreateTabSelected?.invoke()
            null -> Unit
        }
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView, itemView: View, viewType: Int
    ): BetterViewHolder = when (viewType) {
        // Layout resource ids serve as view types; any type other than the group tab layout gets
        // the create/discover holder.
        R.layout.view_group_tab_item_view -> GroupTabViewHolder(itemView)
        else -> CreateGroupOrDiscoverTabViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        val viewModel = viewModels.getOrNull(position)
        return when (viewModel) {
            is GroupTabViewModel -> R.layout.view_group_tab_item_view
            else -> R.layout.view_create_group_or_discover_tab_item_view
        }
    }
    //endregion

    fun onScrollPositionUpdated(position: Int, positionOffset: Float) {
        // An offset of 0 means the page has settled, so later list scrolls move the indicator
        // normally again.
        if (positionOffset == 0f) {
            isProgrammaticallyScrolling = false
            return
        }

        // Picks the nearest page: position 2 with offset 0.6 gives 2.6, which rounds to 3, so tab
        // 3 is marked while the row is still moving.
        val roundedOffset = (position + positionOffset).roundToInt()
        if (roundedOffset !in 0..viewModels.size) return

        isProgrammaticallyScrolling = true

        visibleTabPositions.forEach { i ->
            (binding.groupsTabLayoutRecyclerView.findViewHolderForAdapterPosition(i) as? GroupTabViewHolder)?.hideIndicatorAndUpdatedSelectedTextColor(
                i == roundedOffset
            )
        }

        val holder =
            binding.groupsTabLayoutRecyclerView.findViewHolderForAdapterPosition(position) as? GroupTabViewHolder
        // If the tab is not laid out yet, the row jumps to it and the next progress call positions
        // the indicator.
        if (holder == null) {
            binding.groupsTabLayoutRecyclerView.scrollToPosition(position)
            return
        }

        // The indicator x follows the fraction of the way to the next tab: a tab at x 300, an
        // itemWidth of 200 and an offset of 0.25 give 350.
        val offsetX = holder.itemView.x + (itemWidth * positionOffset)
        // Distance needed to bring that point to the view's centre; with a width of 1080 the same
        // numbers give 400 - 540 + 50 = -90, a scroll of 90 to the left.
        val offsetXForScrolling = (holder.itemView.x + itemWidth / 2) - width / 2 + (itemWidth * positionOffset).toInt()

        // Checked before scrollBy, so the indicator choice below uses the room to scroll that
        // existed before this step.
        val hasPreviousTab = binding.groupsTabLayoutRecyclerView.canScrollHorizontally(-1)
        val hasNextTab = binding.groupsTabLayoutRecyclerView.canScrollHorizontally(1)
        // Round away from zero so the scroll always covers the full offset
        val roundedScroll = if (offsetXForScrolling < 0) {
            floor(offsetXForScrolling.toDouble())
        } else {
            ceil(offsetXForScrolling.toDouble())
        }
        binding.groupsTabLayoutRecyclerView.scrollBy(roundedScroll.toFloat().toInt(), 0)
        binding.groupsTabLayoutIndicator.visibility = View.VISIBLE
        // While the row can scroll both ways, the row moves under a fixed indicator; near either
        // end the row cannot scroll, so the indicator moves instead.
        binding.groupsTabLayoutIndicator.translationX = if (hasNextTab && hasPreviousTab) centerForIndicatorX else offsetX
    }

    fun onScrollStateUpdated(scrollState: Int, position: Int) {
        // Selects only once scrolling is idle and the position has changed, so a settle on the
        // current tab does not fire onTabSelected again.
        if (scrollState == ViewPager2.SCROLL_STATE_IDLE && position != selectedPosition) {
            selectedPosition = position
            onTabSelected?.invoke(position)
        }
    }

    /**
     * Unlike a tap, this calls onTabSelected even when the position is already selected.
     */
    fun scrollToAndSelectTab(position: Int) {
        selectedPosition = position
        binding.groupsTabLayoutRecyclerView.smoothScrollToPosition(position)
        onTabSelected?.invoke(position)
    }

    class DiffCallback(
        oldList: List<TabViewModel>, newList: List<TabViewModel>
    ) : BetterDiffCallback<TabViewModel>(oldList, newList) {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)
        }

        /**
         * Group tabs match by id; all other tabs match by type, so create and discover tabs keep
         * their rows across updates.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return if (oldItem is GroupTabViewModel && newItem is GroupTabViewModel) {
                oldItem.id == newItem.id
            } else { oldItem?.type == newItem?.type }
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList.getOrNull(oldItemPosition) ?: return null
            val newItem = newList.getOrNull(newItemPosition) ?: return null

            // Only group tabs get a Change payload; for other tabs the payload is null, so they
            // carry no partial-update data.
            return if (oldItem is GroupTabViewModel && newItem is GroupTabViewModel) {
                Change(oldData = oldItem, newData = newItem)
            } else { null }
        }
    }

    companion object {
        /**
         * Swaps in the new tabs once the diff is done, handed in by
         * [PaymentMethodsDispatchFunction].
         */
        @JvmStatic
        fun updateGroups(layout: GroupsTabLayout, newViewModels: List<TabViewModel>) {
            // Refills the same list instance in place, because viewModels is a val read by every
            // data source method.
            layout.viewModels.clear()
            layout.viewModels.addAll(newViewModels)
        }
    }
}
