/*
 * Shows a group's members as an activity that implements GroupMemberListView. onCreate builds the
 * layout and passes search text, taps and long presses through listener objects to the companion
 * helpers, which forward them to the delegate. Drawing is pull-based: updateUI asks the dataSource
 * for everything each time, so the screen changes only when updateUI runs again. Long presses open
 * an admin popup, and its choices also end at the delegate.
 */
package app.quanonex.church.group.memberlist

import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.popupmenu.PopupMenus
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewGroupMemberListBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import android.view.Menu
import android.view.MenuItem

class GroupMemberListViewImpl :
    DonkeyBaseActivity(),
    GroupMemberListView {

    /////////////////////////////////////////////////////////////////////////
    //
    // MEMBERS
    //
    /////////////////////////////////////////////////////////////////////////

    override lateinit var delegate: GroupMemberListView.Delegate
    /**
     * delegate and dataSource are lateinit, and onCreate ends by drawing from dataSource. Both
     * must be assigned before onCreate runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: GroupMemberListView.DataSource

    /**
     * Read from the dataSource again on every access, so each of updateUI's two uses makes a fresh
     * call.
     */
    private val personsFilter: SearchQueryFilter
        get() = dataSource.usersFilter()

    private lateinit var binding: ViewGroupMemberListBinding

    /////////////////////////////////////////////////////////////////////////
    //
    // INTERFACE
    //
    /////////////////////////////////////////////////////////////////////////

    override val parameters: GroupMemberListParameters?
        get() = intent?.extras?.getString("parameters")?.let {
            // Malformed JSON or a mapping error is printed and gives null instead of ending the
            // activity.
            try {
                return@let moshi.adapter(GroupMemberListParameters::class.java)
                    .fromJson(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                return@let null
            }
        }.also {
            // Runs whether parsing worked or not, so the first read uses up the extra and later
            // reads return null.
            intent?.removeExtra("parameters")
        }

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // LIFECYCLE
    //
    /////////////////////////////////////////////////////////////////////////

    override fun onBackButtonClicked() {
        when {
            // A back press first closes an open search field. Only a back press while search is
            // hidden reaches the delegate.
            binding.searchView.isVisible -> binding.searchView.hide()
            else -> delegate.onBackButtonClicked()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The binding is stored first, because updateUI and the back handling read it.
        val inflatedLayout = ViewGroupMemberListBinding.inflate(layoutInflater).also { binding = it }
        setContentView(inflatedLayout.root)
        initialiseToolbar(R.drawable.ic_arrow_back)
        navigationBarColor = color(R.color.background1)
        binding.searchView.onTextChangedListener = GroupMemberListApprovedUserFunction1(this, 0)
        binding.searchView.determineAnimationCenter(this, R.id.searchButton)
        binding.groupMemberListRecyclerView.addAlternativeToolbars(binding.searchView)
        binding.groupMemberListRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        binding.groupMemberListRecyclerView.onUserClickListener = GroupMemberListApprovedUserFunction1(this, 1)
        binding.groupMemberListRecyclerView.onUserLongClickListener = GroupMemberListApprovedUserFunction1(this, 2)
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.user_list, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.searchButton -> binding.searchView.show()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The refresh layout, the list and the empty text are left out of the transition. Only
            // the other views animate, and the list updates through notifyDataChanged.
            beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(R.id.swipeRefreshLayout, true)
                    .excludeTarget(binding.groupMemberListRecyclerView, true)
                    .excludeTarget(binding.nobodyFoundTextView, true)
            )
        }
        val listViewModels = dataSource.approvedUserListViewModels()
        // The list may hold other kinds of view model. Only ApprovedUserViewModel entries count as
        // people for the empty-state check.
        val approvedUserViewModels = listViewModels
            .filterIsInstance<ApprovedUserViewModel>()
        // The plural form follows the member count. For example, in English the one-quantity text
        // is used for 1 and the other-quantity text for 5.
        title = getPluralString(
            R.plurals.groupDetail_numberOfMembers_format,
            dataSource.numberOfGroupMembers()
        )
        binding.searchView.text = personsFilter.query
        // Example: with loading false and a list holding no ApprovedUserViewModel, the text is
        // shown. While loading, it stays hidden even when the list is empty.
        binding.nobodyFoundTextView.isVisible = !dataSource.isLoadingGroupMembers() && approvedUserViewModels.isEmpty()
        binding.groupMemberListRecyclerView.notifyDataChanged(
            newViewModels = listViewModels,
            usersFilter = personsFilter
        )
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // PRIVATE
    //
    /////////////////////////////////////////////////////////////////////////

    private fun showGroupAdminMenuIfPossible(viewModel: ApprovedUserViewModel) {
        // The popup appears only when at least one action is allowed. With both flags false, a
        // long press does nothing.
        val canMakeGroupAdmin = dataSource.canMakeGroupAdmin()
        if (canMakeGroupAdmin || dataSource.canDeleteGroupMember()) {
            val user = viewModel.user
            // The popup gets lastTouchDownPosition and both permission flags. Its two callbacks
            // capture this user, so a choice acts on the member that was long-pressed.
            PopupMenus.showGroupAdminPopup(
                this,
                lastTouchDownPosition,
                user,
                viewModel.isGroupAdmin,
                canMakeGroupAdmin,
                dataSource.canDeleteGroupMember(),
                GroupMemberListUserFunction1(this, user, 0),
                GroupMemberListUserFunction1(this, user, 1)
            )
        }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // LISTENER HELPERS
    //
    /////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * These helpers take the activity as an explicit first argument. All of them forward
         * directly to the delegate except the long-click helper, which goes through the permission
         * check in showGroupAdminMenuIfPossible.
         */
        @JvmStatic
        fun onSearchTextChanged(impl: GroupMemberListViewImpl, query: String) =
            impl.delegate.onSearchQueryChanged(query)

        @JvmStatic
        fun onUserClicked(impl: GroupMemberListViewImpl, viewModel: ApprovedUserViewModel) =
            impl.delegate.onUserSelected(viewModel.user)

        @JvmStatic
        fun onUserLongClicked(impl: GroupMemberListViewImpl, viewModel: ApprovedUserViewModel) =
            impl.showGroupAdminMenuIfPossible(viewModel)

        /**
         * Forwards the user captured when showGroupAdminMenuIfPossible built the popup.
         */
        @JvmStatic
        fun onToggleGroupAdminMenuItemSelected(impl: GroupMemberListViewImpl, user: MinimalUser, selectedUser: MinimalUser) =
            impl.delegate.onToggleGroupAdminButtonClicked(user)

        @JvmStatic
        fun onDeleteGroupMemberMenuItemSelected(impl: GroupMemberListViewImpl, user: MinimalUser, selectedUser: MinimalUser) =
            impl.delegate.onDeleteGroupMemberButtonClicked(user)
    }
}
