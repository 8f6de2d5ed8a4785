/*
 * Shows one page of approved users in a swipe-to-refresh recycler view and passes its events on to
 * handlers that the owner assigns. Swipes and manuallyPullToRefreshIfPossible both end in
 * onRefresh. Row taps and long presses reach onUserClicked and onUserLongPress through the
 * companion functions, which pass on only the row's user. updateWith sets the rows and the loading
 * state in one call, and the scroll members read and move the recycler view for the page
 * container.
 */
package app.quanonex.church.user.approvedusers

import android.view.View
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.databinding.PageApprovedUserListBinding
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.MinimalUser

class ApprovedUserListPageViewHolder(itemView: View) : PageViewHolder(itemView) {

    private val binding = PageApprovedUserListBinding.bind(itemView)

    // region Handlers

    var onRefresh: (() -> Unit)? = null

    /**
     * These handlers may be null, and then the matching events are dropped.
     */
    var onUserClicked: ((MinimalUser) -> Unit)? = null
    var onUserLongPress: ((MinimalUser) -> Unit)? = null

    // endregion

    // region Configuration

    var isRefreshEnabled: Boolean = true
        set(value) {
            // The backing field and the layout's enabled flag are set together, so reading the
            // property always matches the layout.
            field = value
            binding.approvedUserListPageSwipeToRefreshLayout.isEnabled = value
        }

    // endregion

    // region Scroll view

    override val isScrollStateIdle: Boolean
        get() = binding.approvedUserListPageRecyclerView.isScrollStateIdle

    override fun scrollToTop() {
        binding.approvedUserListPageRecyclerView.scrollToTop()
    }

    /**
     * A direction of -1 asks about upward scrolling, so this is true whenever rows sit above the
     * visible ones.
     */
    override val canScrollUp: Boolean
        get() = binding.approvedUserListPageRecyclerView.canScrollVertically(-1)

    override val isScrolledToTop: Boolean
        get() = binding.approvedUserListPageRecyclerView.isScrolledToTop

    // endregion

    // region Data

    fun updateWith(newViewModels: List<ApprovedUserListViewModel>, usersFilter: SearchQueryFilter, isLoading: Boolean) {
        // Update refresh state
        binding.approvedUserListPageSwipeToRefreshLayout.update(isLoading)

        // Update content
        binding.approvedUserListPageRecyclerView.notifyDataChanged(newViewModels, usersFilter)
    }

    override fun manuallyPullToRefreshIfPossible() {
        // The early exit stops a second onRefresh call while one is already shown. Setting
        // isRefreshing from code does not fire the swipe listener, so the handler is called
        // directly, 1000 ms later.
        if (!binding.approvedUserListPageSwipeToRefreshLayout.isRefreshing) {
            // Show the refresh indicator and notify the refresh handler after a delay.
            binding.approvedUserListPageSwipeToRefreshLayout.isRefreshing = true
            binding.approvedUserListPageSwipeToRefreshLayout.postDelayed({ notifyOnManualRefreshRequested() }, 1000)
        }
    }

    private fun notifyOnManualRefreshRequested() {
        onRefresh?.invoke()
    }

    // endregion

    init {
        // Swipe to refresh
        binding.approvedUserListPageSwipeToRefreshLayout.setOnRefreshListener { onRefresh?.invoke() }

        // Recycler view
        binding.approvedUserListPageRecyclerView.addAlternativeToolbars(
            binding.fakeToolbarForElevation
        )
        binding.approvedUserListPageRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        binding.approvedUserListPageRecyclerView.apply {
            // Both listeners hold this page, and only the second argument sets them apart.
            onUserClickListener = ApprovedUserHolderFunction(this@ApprovedUserListPageViewHolder, 0)
            onUserLongClickListener = ApprovedUserHolderFunction(this@ApprovedUserListPageViewHolder, 1)
        }
    }

    companion object {

        /**
         * JvmStatic makes these callable as static methods, without going through the companion
         * instance.
         */
        @JvmStatic
        fun notifyUserClicked(viewHolder: ApprovedUserListPageViewHolder, viewModel: ApprovedUserViewModel) {
            viewHolder.onUserClicked?.invoke(viewModel.user)
        }

        @JvmStatic
        fun notifyUserLongPressed(viewHolder: ApprovedUserListPageViewHolder, viewModel: ApprovedUserViewModel) {
            viewHolder.onUserLongPress?.invoke(viewModel.user)
        }
    }
}
