/*
 * Binds one page of the unapproved-user list: a swipe-to-refresh layout around a user recycler
 * view, plus an empty-state container. The init block hooks the refresh gesture to onRefresh and
 * assigns the recycler's user, deny and approve click handlers. The public callback properties are
 * read only when an event fires, so they can be assigned after construction. Callers push state
 * through updateWith, and the page host drives scrolling and programmatic refresh through the
 * PageViewHolder overrides.
 */
package app.quanonex.church.user.unapprovedusers

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.databinding.PageUnapprovedUserListBinding
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.MinimalUser

class UnapprovedUserListPageViewHolder(itemView: View) : PageViewHolder(itemView) {
    private val binding: PageUnapprovedUserListBinding

    init {
        binding = PageUnapprovedUserListBinding.bind(itemView)
        // The listener looks up onRefresh when the gesture fires, so a callback assigned after
        // construction is still used.
        binding.unapprovedUserListPageSwipeToRefreshLayout.setOnRefreshListener { invokeRefreshCallback(this) }

        binding.unapprovedUserListPageRecyclerView.addAlternativeToolbars(binding.unapprovedUserListPageFakeToolbarForElevation)

        binding.unapprovedUserListPageRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true

        binding.unapprovedUserListPageRecyclerView.onUserClicked = UnapprovedUserListPageFunction(this, 0)

        binding.unapprovedUserListPageRecyclerView.onDenyUserClicked = UnapprovedUserListPageFunction(this, 1)
        binding.unapprovedUserListPageRecyclerView.onApproveUserClicked = UnapprovedUserListPageFunction(this, 2)
    }

    var onRefresh: (() -> kotlin.Unit)? = null
    var onUserClicked: ((MinimalUser) -> kotlin.Unit)? = null
    var onDenyUserClicked: ((MinimalUser) -> kotlin.Unit)? = null
    var onApproveUserClicked: ((MinimalUser) -> kotlin.Unit)? = null
    /**
     * Only assignment pushes the value into the layout; the initial true is never applied, so the
     * layout keeps its own enabled state until this is first set.
     */
    var isRefreshEnabled: Boolean = true
        set(value) {
            field = value
            binding.unapprovedUserListPageSwipeToRefreshLayout.setEnabled(value)
        }

    /**
     * Direction -1 asks whether the list can still scroll upward, that is, whether it is away from
     * the top.
     */
    override val canScrollUp: Boolean
        get() = binding.unapprovedUserListPageRecyclerView.canScrollVertically(-1)
    override val isScrolledToTop: Boolean
        get() = binding.unapprovedUserListPageRecyclerView.isScrolledToTop
    override val isScrollStateIdle: Boolean
        get() = binding.unapprovedUserListPageRecyclerView.isScrollStateIdle

    override fun manuallyPullToRefreshIfPossible() {
        // While a refresh is already showing, the isRefreshing check makes repeated calls do
        // nothing, so onRefresh is not triggered twice.
        if (binding.unapprovedUserListPageSwipeToRefreshLayout.isRefreshing) return
        binding.unapprovedUserListPageSwipeToRefreshLayout.isRefreshing = true
        // Give the refresh indicator time to appear before triggering the refresh
        binding.unapprovedUserListPageSwipeToRefreshLayout.postDelayed({ invokePullRefresh(this) }, 1000L)
    }

    override fun scrollToTop() {
        binding.unapprovedUserListPageRecyclerView.scrollToTop()
    }

    fun updateWith(newViewModels: List<UnapprovedUserListViewModel>, usersFilter: SearchQueryFilter?, isLoading: Boolean, isSearching: Boolean) {
        binding.unapprovedUserListPageSwipeToRefreshLayout.update(isLoading)

        binding.unapprovedUserListPageRecyclerView.notifyDataChanged(newViewModels, usersFilter)
        // Example: an empty list during a search hides the empty state, as does any list while
        // loading; it shows only when loading and searching are both false and no rows remain.
        binding.unapprovedUserListPageEmptyStateContainer.isVisible = !isLoading && !isSearching && newViewModels.isEmpty()
    }

    companion object {
        /**
         * This and invokePullRefresh both call onRefresh, so the gesture and programmatic refresh
         * reach the same callback; a null callback makes either call do nothing.
         */
        private fun invokeRefreshCallback(holder: UnapprovedUserListPageViewHolder) {
            holder.onRefresh?.invoke()
        }

        @JvmStatic
        fun invokeUserClickCallback(holder: UnapprovedUserListPageViewHolder, item: MinimalUser) {
            holder.onUserClicked?.invoke(item)
        }

        @JvmStatic
        fun invokeDenyUserCallback(holder: UnapprovedUserListPageViewHolder, item: MinimalUser) {
            holder.onDenyUserClicked?.invoke(item)
        }

        @JvmStatic
        fun invokeApproveUserCallback(holder: UnapprovedUserListPageViewHolder, item: MinimalUser) {
            holder.onApproveUserClicked?.invoke(item)
        }

        private fun invokePullRefresh(holder: UnapprovedUserListPageViewHolder) {
            holder.onRefresh?.invoke()
        }
    }
}
