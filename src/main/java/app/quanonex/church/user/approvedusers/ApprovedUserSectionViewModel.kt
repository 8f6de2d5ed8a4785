/*
 * Header row in the approved-user list, matched across diffs by title.
 */
package app.quanonex.church.user.approvedusers

data class ApprovedUserSectionViewModel(val title: String) : ApprovedUserListViewModel()
