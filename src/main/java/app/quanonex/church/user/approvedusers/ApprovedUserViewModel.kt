/*
 * One user row's state for the approved-user list; data-class equality over all fields decides
 * whether a diff redraws the row.
 */
package app.quanonex.church.user.approvedusers

import app.quanonex.church.user.MinimalUser

data class ApprovedUserViewModel(
    val user: MinimalUser,
    val isSignedInUser: Boolean,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean,
    val isCheckable: Boolean = false,
    val isChecked: Boolean = false,
    val isGroupAdmin: Boolean = false,
    val searchQuery: String = ""
) : ApprovedUserListViewModel()
