package app.quanonex.church.user.list

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Church
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.unapprovedusers.UnapprovedUserListViewModel

/**
 * The members tab: the approved members and, for users who may approve or deny, the registrations
 * waiting for approval.
 */
interface UserListView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Suspends until the user answers the delete sheet; true means confirmed.
     */
    suspend fun confirmDeleteUser(): Boolean

    /**
     * The sub-tabs in page order: value is the page position.
     */
    enum class UserListTab(val value: Int) {
        APPROVED(0),
        UNAPPROVED(1),
    }

    interface DataSource {
        fun activeTab(): UserListTab
        fun approvedUserListViewModels(): List<ApprovedUserListViewModel>
        fun canApproveOrDenyUsers(): Boolean
        fun canDeleteUser(user: MinimalUser): Boolean
        fun canSearch(): Boolean
        fun canSeeUsers(): Boolean
        fun church(): Church
        fun deleteUserViewModel(): DeleteUserViewModel?
        fun isLoading(): Boolean
        fun unapprovedUserListViewModels(): List<UnapprovedUserListViewModel>
        fun usersFilter(): SearchQueryFilter
    }

    interface Delegate {
        fun onApproveUserButtonClicked(user: MinimalUser)
        fun onDeleteUserButtonClicked(user: MinimalUser)
        fun onDenyUserButtonClicked(user: MinimalUser)
        fun onRefreshUsers()
        fun onSearchQueryChanged(query: String)
        fun onTabSelected(tab: UserListTab)
        fun onUserProfileButtonClicked()
        fun onUserSelected(user: MinimalUser)
    }
}
