package app.quanonex.church.user.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.*
import app.quanonex.church.common.mvc.BaseActivity
import app.quanonex.church.common.ui.EasyViewPager
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.common.ui.popupmenu.PopupMenus
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewUserListBinding
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.user.DeleteUserSheet
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListPageViewHolder
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import app.quanonex.church.user.unapprovedusers.UnapprovedUserListPageViewHolder
import app.quanonex.church.user.unapprovedusers.UnapprovedUserViewModel
import app.quanonex.church.discover.DiscoverContextSupplier
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlin.coroutines.suspendCoroutine

/**
 * User list screen with an approved page and, for users who may approve or deny, an unapproved
 * page, plus search and a delete confirmation sheet.
 */
class UserListViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DonkeyBaseView(context, attrs, defStyleAttr), UserListView, EasyViewPager.DataSource, EasyViewPager.Delegate {

    /**
     * Inflated into this view, so the layout is attached as soon as the view is constructed.
     */
    private val binding = ViewUserListBinding.inflate(layoutInflater, this, true)
    override lateinit var dataSource: UserListView.DataSource
    override lateinit var delegate: UserListView.Delegate

    private val church get() = dataSource.church()
    private val activeTab: UserListView.UserListTab get() = dataSource.activeTab()
    private val canSeeChurchMembers get() = dataSource.canSeeUsers()
    private val canApproveOrDenyUsers get() = dataSource.canApproveOrDenyUsers()
    /**
     * Counts only ApprovedUserViewModel entries, so other item types in the list are left out of
     * the total.
     */
    private val numberOfApprovedUsers get() = dataSource.approvedUserListViewModels().filterIsInstance<ApprovedUserViewModel>().size
    /**
     * Two pages (approved and unapproved) only for users who may approve or deny; otherwise just
     * the approved page.
     */
    private val numberOfPages get() = if (canApproveOrDenyUsers) 2 else 1
    private val isLoading get() = dataSource.isLoading()
    private val isSearching get() = binding.searchView.isVisible

    /**
     * Starts at 0 while numberOfPages is always 1 or 2, so the first updateUI always takes the
     * full rebuild branch.
     */
    private var previousNumberOfPages = 0

    private val onTabSelectedListener = object : OnTabSelectedListener() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Positions without a matching tab are ignored rather than forwarded.
            val userListTab = churchMemberTabForPosition(tab.position) ?: return
            delegate.onTabSelected(userListTab)
        }
    }

    /**
     * Built on first use, only when a delete is confirmed or updated.
     */
    private val deleteUserSheet by lazy(DiscoverContextSupplier<DeleteUserSheet>(context, 3))

    /**
     * Suspends until the user answers the delete sheet; true means confirmed.
     */
    override suspend fun confirmDeleteUser(): Boolean = showDeleteUserDialog()

    /**
     * Returns true to consume the back press while searching, so back first closes the search.
     */
    override fun onBackButtonClicked() = if (isSearching) {
        stopSearching()
        true
    } else {
        super.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        // Use the church-specific name for the user list
        binding.titleTextView.text = getString(church.userListNameResourceId)

        // Setup search view
        binding.searchButton.setOnClickListener(UserListViewImplClickListener(this, 0))
        binding.searchView.onCloseButtonClicked = UserListViewImplSupplier(this, 1)
        binding.searchView.onTextChangedListener = { query -> delegate.onSearchQueryChanged(query.toString()) }

        // Setup profile button
        binding.profileButton.setOnClickListener(UserListViewImplClickListener(this, 1))

        // Setup view pager
        binding.viewPager.setPageMargin(dp(8))
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.linkToTabLayout(binding.tabLayout) { tab, position ->
            val userListTab = churchMemberTabForPosition(position) ?: return@linkToTabLayout
            // Titles follow the tab order given by churchMemberTabForPosition.
            val tabTitle = when (userListTab) {
                UserListView.UserListTab.APPROVED -> getString(R.string.church_members)
                UserListView.UserListTab.UNAPPROVED -> getString(R.string.approve)
            }
            tab.text = tabTitle
        }
        binding.viewPager.dataSource = this
        binding.viewPager.delegate = this

        // Setup insets
        if (!isLaidOut || isLayoutRequested) {
            // Wait for the next layout before setting up the insets
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                // Runs once: the listener removes itself, so insets are applied only on the first
                // layout.
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // UI should be ready before we setup insets, so remove listener
                    removeOnLayoutChangeListener(this)

                    // Expand status bar view to cover gap under status bar
                    val statusBarHeight = this@UserListViewImpl.statusBarHeight
                    binding.statusBarView.layoutHeight = statusBarHeight

                    // Offset entire app bar layout under the status bars
                    binding.appBarLayout.setMarginTop(statusBarHeight)

                    // Offset bottom of view pager
                    binding.viewPager.setMarginBottom(statusBarHeight)

                    // Set position of search view animation to search button. This will be used for the reveal animation
                    binding.searchView.animationCenterX = binding.searchButton.center.x.toInt()
                    // Read after layout so the search button has its final position for the reveal
                    // animation's centre.
                    binding.searchView.animationCenterY = binding.searchButton.center.y.toInt()
                }
            })
        } else {
            // Expand status bar view to cover gap under status bar
            val statusBarHeight = this@UserListViewImpl.statusBarHeight
            binding.statusBarView.layoutHeight = statusBarHeight

            // Offset entire app bar layout under the status bars
            binding.appBarLayout.setMarginTop(statusBarHeight)

            // Offset bottom of view pager
            binding.viewPager.setMarginBottom(statusBarHeight)

            // Set position of search view animation to search button. This will be used for the reveal animation
            binding.searchView.animationCenterX = binding.searchButton.center.x.toInt()
            // The view is already laid out here, so the button centre can be read straight away.
            binding.searchView.animationCenterY = binding.searchButton.center.y.toInt()
        }

        // First setup of data
        updateUI(false)
    }

    override fun updateUI(animated: Boolean) {
        // Animate changes between the updated variants
        if (animated) {
            // The excluded views change instantly, so the transition does not animate the pager
            // contents, the titles or the zero-users text.
            val autoTransition = ParallelAutoTransition()
                .excludeTarget(binding.viewPager, true)
                .excludeTarget(binding.userListTitlesContainer, true)
                .excludeTarget(binding.zeroUsersTextView, true)
            beginDelayedTransition(autoTransition)
        }

        // Check if there are no approved users loaded at this moment
        val hasLoadedApprovedUsers = dataSource.approvedUserListViewModels().isEmpty()

        // Check if church members are visible for the current user
        binding.toolbar.setScrollFlags(if (canSeeChurchMembers) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
        binding.numberOfUsersTextView.isVisible = canSeeChurchMembers

        // Show number of users for the current filter
        binding.numberOfUsersTextView.text = if (numberOfApprovedUsers == 0) "" else getPluralString(
            R.plurals.number_of_users,
            numberOfApprovedUsers
        )

        // Only show search button if searching is allowed for this user
        binding.searchButton.isInvisible = !dataSource.canSearch()

        // Only show activity indicator when we have not any church member loaded, as the pull-to-refresh indicator will be visible when we have users
        binding.activityIndicator.isVisible = isLoading && hasLoadedApprovedUsers

        // Show the unapproved view when the user is not allowed to see church members
        binding.unapprovedView.isVisible = !canSeeChurchMembers

        // Update text for zero users view
        binding.zeroUsersTextView.text = getString(if (isSearching) R.string.no_results else R.string.zero_church_members)

        // Only show zero users text view when not loading and church members are enabled, not visible when we have users
        binding.zeroUsersTextView.isVisible = canSeeChurchMembers && !isLoading && hasLoadedApprovedUsers

        // Update view pager
        updateViewPagerIfNeeded()
        // Must run after updateViewPagerIfNeeded, because the badge is looked up on tabs that a
        // page rebuild recreates.
        updateUnapprovedChurchMembersBadge()

        // If visible, update the sheet with new data
        updateDeleteUserSheet()
    }

    fun onMainTabReselected() {
        // When we run animations we need make sure to run this on the UI thread
        onUiThread(UserListViewImplSupplier(this, 0))
    }

    override fun onPageScrollStateChanged(viewPager: EasyViewPager, state: Int) {
        // Pull-to-refresh is allowed only while the pager is idle, so a horizontal swipe does not
        // also start a refresh.
        val enabled = state == RecyclerView.SCROLL_STATE_IDLE
        when (val viewHolder = viewPager.currentViewHolder) {
            is ApprovedUserListPageViewHolder -> {
                viewHolder.isRefreshEnabled = enabled
            }

            is UnapprovedUserListPageViewHolder -> {
                viewHolder.isRefreshEnabled = enabled
            }
        }
    }

    override fun prepareViewHolderForDisplay(viewPager: EasyViewPager, viewHolder: EasyViewPager.ViewHolder, position: Int) {
        when (churchMemberTabForPosition(position)) {
            UserListView.UserListTab.APPROVED -> {
                (viewHolder as ApprovedUserListPageViewHolder).apply {
                    onRefresh = delegate::onRefreshUsers
                    onUserLongPress = ::showChurchMemberAdminMenuIfPossible
                    onUserClicked = delegate::onUserSelected
                    // Loading state is read from dataSource each time the page is shown, not from
                    // a cached value.
                    updateWith(dataSource.approvedUserListViewModels(), dataSource.usersFilter(), dataSource.isLoading())
                }
            }

            UserListView.UserListTab.UNAPPROVED -> {
                (viewHolder as UnapprovedUserListPageViewHolder).apply {
                    onRefresh = delegate::onRefreshUsers
                    onUserClicked = delegate::onUserSelected
                    onDenyUserClicked = delegate::onDenyUserButtonClicked
                    onApproveUserClicked = delegate::onApproveUserButtonClicked
                    // Only the unapproved page is told whether a search is active.
                    updateWith(dataSource.unapprovedUserListViewModels(), dataSource.usersFilter(), dataSource.isLoading(), isSearching)
                }
            }

            else -> {
                // Ignore non-user list pages
            }
        }
    }

    /**
     * The view type is the layout id from viewTypeForPageAt; every layout other than the approved
     * one gets an unapproved holder.
     */
    override fun viewHolderForItemView(viewPager: EasyViewPager, itemView: View, viewType: Int): EasyViewPager.ViewHolder = when (viewType) {
        R.layout.view_user_list_approved -> ApprovedUserListPageViewHolder(itemView)
        else -> UnapprovedUserListPageViewHolder(itemView)
    }

    /**
     * The page position is compared with APPROVED.value, so each tab's value must equal its index
     * in entries, as churchMemberTabForPosition assumes.
     */
    override fun viewTypeForPageAt(viewPager: EasyViewPager, position: Int) = when (position) {
        UserListView.UserListTab.APPROVED.value -> R.layout.view_user_list_approved
        else -> R.layout.view_user_list_unapproved
    }

    override fun numberOfPages(viewPager: EasyViewPager) = numberOfPages

    private fun startSearching() {
        binding.searchView.show()
        // Paging is locked while searching, so the query stays on the page it was typed for.
        binding.viewPager.isScrollable = false
        beginDelayedTransition(ParallelAutoTransition().excludeTarget(binding.viewPager, true))
        binding.tabLayout.isVisible = false
    }

    private fun stopSearching() {
        binding.searchView.hide()
        // Expanded without animation so the toolbar is fully visible again as the search view
        // closes.
        binding.appBarLayout.setExpanded(true, false)
        binding.viewPager.isScrollable = true
        beginDelayedTransition(ParallelAutoTransition().excludeTarget(binding.viewPager, true))
        // Tabs come back only when there is more than one page.
        binding.tabLayout.isVisible = canApproveOrDenyUsers
    }

    /**
     * Maps a page position to a tab by enum order; any position outside entries gives null, and
     * callers then do nothing.
     */
    private fun churchMemberTabForPosition(position: Int) = UserListView.UserListTab.entries.getOrNull(position)

    private fun showChurchMemberAdminMenuIfPossible(user: MinimalUser) {
        val activity = this.activity as? BaseActivity ?: return
        if (dataSource.canDeleteUser(user)) {
            PopupMenus.showUserAdminMenu(activity, activity.lastTouchDownPosition, user, delegate::onDeleteUserButtonClicked)
        }
    }

    /**
     * Suspends until the sheet resumes the continuation; it must be resumed exactly once, as a
     * second resume throws IllegalStateException.
     */
    private suspend fun showDeleteUserDialog(): Boolean = suspendCoroutine<Boolean> { continuation ->
        onUiThread { deleteUserSheet.showAndWaitForConfirmation(continuation) }
    }

    /** ViewPager setup ********************************************************************/

    private fun updatePages() {
        // Both pages stay laid out (offscreenPageLimit), so the one not shown is updated too and is current
        // when the user switches to it.
        for (page in 0 until numberOfPages) when (val viewHolder = binding.viewPager.findViewHolder(page)) {
            is ApprovedUserListPageViewHolder -> {
                viewHolder.updateWith(dataSource.approvedUserListViewModels(), dataSource.usersFilter(), dataSource.isLoading())
            }
            is UnapprovedUserListPageViewHolder -> {
                viewHolder.updateWith(dataSource.unapprovedUserListViewModels(), dataSource.usersFilter(), dataSource.isLoading(), isSearching)
            }
        }
    }

    private fun updateViewPagerIfNeeded() {
        // Check if the number of pages has changed
        if (previousNumberOfPages != numberOfPages) {
            // Detached while the pages are rebuilt, so tab changes caused by the rebuild itself do
            // not reach delegate.onTabSelected; it is reattached right after.
            binding.tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
            // Overscroll is only shown when there is a second page to swipe to.
            binding.viewPager.overScrollMode = if (canApproveOrDenyUsers) OVER_SCROLL_ALWAYS else OVER_SCROLL_NEVER
            binding.viewPager.notifyDataSetChanged()
            binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        } else {
            // Pages are the same, so update them in place
            updatePages()
        }

        // Always try to set the current page
        binding.viewPager.currentPage = activeTab.value

        // Only show view pager when church members are visible
        binding.viewPager.isVisible = canSeeChurchMembers

        // Only show tab layout when users can be approved or denied and we are not searching
        binding.tabLayout.isVisible = canApproveOrDenyUsers && !isSearching

        // Save current value for next check
        previousNumberOfPages = numberOfPages
    }

    private fun updateUnapprovedChurchMembersBadge() {
        // Show the number of unapproved users as a badge on the unapproved tab
        val tabs = binding.tabLayout.tabs
        // With a single page there is no unapproved tab, so this is null and no badge is set or
        // removed.
        val unapprovedTab = tabs.getOrNull(UserListView.UserListTab.UNAPPROVED.value)
        // Like the approved count, only UnapprovedUserViewModel entries count toward the badge
        // number.
        val numberOfUnapprovedUsers = dataSource.unapprovedUserListViewModels().filterIsInstance<UnapprovedUserViewModel>().size

        if (numberOfUnapprovedUsers > 0) {
            // orCreateBadge reuses an existing badge, so repeated updates change its number in
            // place instead of stacking badges.
            val badgeDrawable = unapprovedTab?.orCreateBadge
            if (badgeDrawable != null) {
                badgeDrawable.backgroundColor = color(R.color.error)
                badgeDrawable.number = numberOfUnapprovedUsers
                badgeDrawable.horizontalOffset = dp(2)
            }
        } else {
            unapprovedTab?.removeBadge()
        }
    }

    /** Delete user sheet ********************************************************************/

    private fun updateDeleteUserSheet() {
        // Without a delete view model there is nothing to show, so the sheet is left as is.
        val deleteUserViewModel = dataSource.deleteUserViewModel() ?: return
        deleteUserSheet.updateWith(deleteUserViewModel)
    }

    companion object {

        @JvmStatic
        fun createDeleteUserSheet(context: Context) = DeleteUserSheet(context)

        @JvmStatic
        fun onSearchButtonClicked(view: UserListViewImpl, clickedView: View) {
            view.startSearching()
        }

        @JvmStatic
        fun onProfileButtonClicked(view: UserListViewImpl, clickedView: View) {
            view.delegate.onUserProfileButtonClicked()
        }

        @JvmStatic
        fun refreshOrScrollCurrentPage(view: UserListViewImpl) {
            // Check if we can cast to page view holder
            val viewHolder = view.binding.viewPager.currentViewHolder as? PageViewHolder ?: return

            // If scrolled to top, let user do pull-to-refresh, otherwise scroll to top
            if (viewHolder.isScrolledToTop) viewHolder.manuallyPullToRefreshIfPossible() else {
                // The app bar is expanded together with the list scroll, so the toolbar shows
                // again at the top.
                view.binding.appBarLayout.setExpanded(true, true)
                viewHolder.scrollToTop()
            }
        }

        @JvmStatic
        fun onSearchClosed(view: UserListViewImpl) {
            view.stopSearching()
        }
    }
}
