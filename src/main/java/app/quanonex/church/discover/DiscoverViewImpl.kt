/*
 * Shows the discover screen: a pull-to-refresh list of featured and discover group rows, plus
 * toolbar buttons, an unapproved notice, a loading spinner and an empty state. updateUI reads view
 * models and flags from dataSource, sets visibility and toolbar scrolling, then diffs the old rows
 * against the new ones in the recycler view. The viewModels list it keeps is what every row
 * callback reads. User actions reach delegate either from row view holders or through the
 * companion's static handlers. Both lateinit properties must be assigned before onCreate, which
 * calls updateUI straight away.
 */
package app.quanonex.church.discover

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.android.setScrollFlags
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.sheet.ShareType
import app.quanonex.church.databinding.ViewDiscoverBinding
import app.quanonex.church.discover.viewholders.DiscoverGroupsRowViewHolder
import app.quanonex.church.discover.viewholders.FeaturedGroupsRowViewHolder
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.model.Group
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import app.ui.listeners2.ViewCallbackDispatcher

class DiscoverViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DonkeyBaseView(context, attrs, defStyleAttr), DiscoverView,
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Inflated and attached to this view during construction, so every child view exists before
     * onCreate runs.
     */
    private val binding: ViewDiscoverBinding = ViewDiscoverBinding.inflate(layoutInflater, this, true)

    /**
     * Re-read from dataSource on every access, so reading it before dataSource is assigned throws.
     */
    private val canSeeGroups: Boolean get() = dataSource.canSeeGroups()
    override lateinit var dataSource: DiscoverView.DataSource
    override lateinit var delegate: DiscoverView.Delegate

    /**
     * The rows the recycler view currently shows; row count, view type and binding all read from
     * here, and it is replaced only inside the block passed to notifyDataSetChanged.
     */
    private val viewModels: MutableList<DiscoverViewModel> = mutableListOf()
    /**
     * Lazy, so the share sheet is built only the first time showShareSheet touches it.
     */
    private val shareSheetDelegate = lazy(DiscoverContextSupplier<ShareSheet>(context, 0))
    private val shareSheet: ShareSheet by shareSheetDelegate

    private val isLoading: Boolean get() = dataSource.isLoading()
    /**
     * Read from the swipe layout itself rather than from dataSource.
     */
    private val isRefreshing: Boolean get() = binding.swipeToRefreshPostsLayout.isRefreshing

    override fun onCreate() {
        super.onCreate()

        binding.shareButton.setOnClickListener(DiscoverViewClickListener(this, 0))
        binding.searchButton.setOnClickListener(DiscoverViewClickListener(this, 1))
        binding.profileButton.setOnClickListener(DiscoverViewClickListener(this, 2))
        binding.createGroupCardView.setOnClickListener(DiscoverViewClickListener(this, 3))
        binding.swipeToRefreshPostsLayout.setColorSchemeColors(color(R.color.themeColorPrimary))
        binding.swipeToRefreshPostsLayout.setOnRefreshListener { delegate.onRefreshGroups() }
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this
        // Without an item animator, row changes from the diff appear without animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        binding.recyclerView.addAlternativeToolbars(binding.appBarLayout, binding.statusBarView)

        // The status bar height is applied only after layout. The status bar view is sized to that
        // height, the app bar is pushed below it, and the list gets the same bottom padding.
        doOnLayout {
            val statusBarHeight = this.statusBarHeight
            binding.statusBarView.layoutHeight = statusBarHeight
            binding.appBarLayout.setMarginTop(statusBarHeight)
            binding.recyclerView.setPaddingBottom(statusBarHeight)
        }

        // First render, so nothing animates in.
        updateUI(animated = false)
    }

    /**
     * When the list is already at the top, a reselect opens search. Otherwise the app bar expands
     * and the list scrolls up, so a second reselect then opens search.
     */
    fun onMainTabReselected() {
        onUiThread {
            if (binding.recyclerView.isScrolledToTop) {
                delegate.onSearchButtonClicked()
            } else {
                binding.appBarLayout.setExpanded(true, true)
                binding.recyclerView.scrollToTop()
            }
        }
    }

    override fun updateUI(animated: Boolean) {
        val newViewModels = dataSource.viewModels()

        val canCreateGroups = dataSource.canCreateGroups()
        // The toolbar only scrolls away when the user may see groups and there are rows to scroll.
        val hasMoreToShowThanUnapproved = canSeeGroups && newViewModels.isNotEmpty()
        // Example: groups visible, loading, not refreshing, no rows gives false, so the spinner
        // shows instead of the empty message. The same case while pull-refreshing gives true.
        val isEmpty = canSeeGroups && (!isLoading || isRefreshing) && newViewModels.isEmpty()

        binding.toolbar.setScrollFlags(
            if (hasMoreToShowThanUnapproved) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            } else {
                // Zero flags keep the toolbar pinned.
                0
            }
        )
        binding.shareButton.isVisible = canSeeGroups
        binding.searchButton.isVisible = canSeeGroups
        binding.unapprovedView.isVisible = !canSeeGroups
        binding.swipeToRefreshPostsLayout.update(isLoading)
        binding.recyclerView.isVisible = newViewModels.isNotEmpty()
        // The old list is a snapshot copy, because viewModels is cleared and refilled in the
        // completion block.
        binding.recyclerView.notifyDataSetChanged(
            DiffUtilCallback(oldItems = viewModels.toList(), newItems = newViewModels)
        ) {
            viewModels.clear()
            viewModels.addAll(newViewModels)
        }
        // The spinner is only for a load with no rows yet; during a pull refresh the swipe
        // indicator is shown instead.
        binding.activityIndicator.isVisible = isLoading && !isRefreshing && newViewModels.isEmpty()
        binding.zeroGroupsMessageTextView.isVisible = isEmpty
        binding.createGroupCardView.isVisible = canCreateGroups && isEmpty
    }

    class DiffUtilCallback(
        private var oldItems: List<DiscoverViewModel>,
        private var newItems: List<DiscoverViewModel>
    ) : BetterDiffCallback<DiscoverViewModel>(oldItems, newItems) {

        /**
         * Rows count as the same item whenever both are the same view model class, whatever their
         * content. A position out of range gives null and so false.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldVm = oldItems.getOrNull(oldItemPosition)
            val newVm = newItems.getOrNull(newItemPosition)
            return when {
                oldVm is FeaturedGroupsViewModel && newVm is FeaturedGroupsViewModel -> true
                oldVm is DiscoverGroupsViewModel && newVm is DiscoverGroupsViewModel -> true
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldVm = oldItems.getOrNull(oldItemPosition)
            val newVm = newItems.getOrNull(newItemPosition)
            // Uses the view models' equals; two nulls from out-of-range positions compare equal.
            return oldVm == newVm
        }
    }

    // --------------------------------------------------------------------------------------------
    // RecyclerView
    // --------------------------------------------------------------------------------------------

    override fun numberOfRows(recyclerView: BetterRecyclerView) = viewModels.size

    /**
     * Featured rows get the featured layout; any other row, including an out-of-range position,
     * gets the discover layout.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        val viewModel = viewModels.getOrNull(position)
        return when (viewModel) {
            is FeaturedGroupsViewModel -> R.layout.viewholder_featured_groups_row
            else -> R.layout.viewholder_discover_groups_row
        }
    }

    /**
     * Any unknown view type falls back to the discover row holder.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        when (viewType) {
            R.layout.viewholder_featured_groups_row -> return FeaturedGroupsRowViewHolder(itemView)
            R.layout.viewholder_discover_groups_row -> return DiscoverGroupsRowViewHolder(itemView)
            else -> return DiscoverGroupsRowViewHolder(itemView)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Callbacks are reassigned on every bind, so a recycled holder always calls the current
        // delegate. A holder and model of mismatched kinds is left unbound.
        val viewModel = viewModels.getOrNull(position) ?: return
        when {
            viewHolder is FeaturedGroupsRowViewHolder && viewModel is FeaturedGroupsViewModel -> {
                viewHolder.onGroupSelected = delegate::onGroupSelected
                viewHolder.onAccessButtonClicked = delegate::onAccessButtonClicked
                viewHolder.updateWith(viewModel)
            }

            viewHolder is DiscoverGroupsRowViewHolder && viewModel is DiscoverGroupsViewModel -> {
                viewHolder.onCreateGroupButtonClicked = delegate::onCreateGroupButtonClicked
                viewHolder.onGroupSelected = delegate::onGroupSelected
                viewHolder.onAccessButtonClicked = delegate::onAccessButtonClicked
                viewHolder.updateWith(viewModel)
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // Convenience
    // --------------------------------------------------------------------------------------------

    private fun showShareSheet() {
        // All fields are set again on every show, so groups and the share URL reflect the data at
        // that moment.
        shareSheet.description = context.getString(R.string.discover_groups_share_description)
        shareSheet.groups = dataSource.groupsWithPermissionToCreatePosts()
        shareSheet.shareUrl = dataSource.shareDiscoverGroupsUrl()
        // The share sheet calls back through a dispatcher bound to this view.
        shareSheet.onShareInGroupSelected = ViewCallbackDispatcher(this, 15)::invoke
        shareSheet.show()
    }

    companion object {
        /**
         * Creates the sheet with the DISCOVER_GROUPS share type.
         */
        @JvmStatic
        fun createShareSheet(context: Context): ShareSheet =
            ShareSheet(context).apply { type = ShareType.DISCOVER_GROUPS }

        @JvmStatic
        fun onShareButtonClicked(discoverView: DiscoverViewImpl, view: View) {
            discoverView.showShareSheet()
        }

        @JvmStatic
        fun onSearchButtonClicked(discoverView: DiscoverViewImpl, view: View) {
            discoverView.delegate.onSearchButtonClicked()
        }

        @JvmStatic
        fun onProfileButtonClicked(discoverView: DiscoverViewImpl, view: View) {
            discoverView.delegate.onUserProfileButtonClicked()
        }

        @JvmStatic
        fun onCreateGroupButtonClicked(discoverView: DiscoverViewImpl, view: View) {
            discoverView.delegate.onCreateGroupButtonClicked()
        }

        @JvmStatic
        fun forwardShareInGroupSelected(discoverView: DiscoverViewImpl, group: Group?) {
            // A null group is ignored, so the delegate only ever receives a selected group.
            group?.let { discoverView.delegate.onShareDiscoverGroupsInGroupClicked(it) }
        }

        @JvmStatic
        fun onRefreshGroupsRequested(discoverView: DiscoverViewImpl) {
            // Same delegate call as the swipe layout's refresh listener.
            discoverView.delegate.onRefreshGroups()
        }
    }
}
