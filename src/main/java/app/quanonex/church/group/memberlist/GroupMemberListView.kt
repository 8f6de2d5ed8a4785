/*
 * Sets the contract for the group member list screen. The screen reports back presses, search text
 * and member actions to a Delegate. Each time it draws, it pulls list items, the filter, the
 * member count, the loading state and the permission flags from a DataSource.
 */
package app.quanonex.church.group.memberlist

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel

interface GroupMemberListView : DonkeyView {

    interface Delegate {

        fun onBackButtonClicked()

        fun onSearchQueryChanged(query: String)

        fun onUserSelected(user: MinimalUser)

        fun onToggleGroupAdminButtonClicked(user: MinimalUser)

        fun onDeleteGroupMemberButtonClicked(user: MinimalUser)
    }

    interface DataSource {

        fun approvedUserListViewModels(): List<ApprovedUserListViewModel>

        fun usersFilter(): SearchQueryFilter

        fun numberOfGroupMembers(): Int

        fun canMakeGroupAdmin(): Boolean

        fun isLoadingGroupMembers(): Boolean

        fun canDeleteGroupMember(): Boolean
    }

    val parameters: GroupMemberListParameters?

    var delegate: Delegate

    var dataSource: DataSource

    fun navigateBack()
}
