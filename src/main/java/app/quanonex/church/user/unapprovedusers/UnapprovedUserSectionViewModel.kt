package app.quanonex.church.user.unapprovedusers

/**
 * Header row of the unapproved users list.
 */
data class UnapprovedUserSectionViewModel(val title: String) : UnapprovedUserListViewModel()
