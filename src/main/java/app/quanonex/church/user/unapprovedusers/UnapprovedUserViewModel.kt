package app.quanonex.church.user.unapprovedusers

import app.quanonex.church.user.MinimalUser

/**
 * Every field is part of equality, so a change to any of them marks the row's contents as changed.
 */
data class UnapprovedUserViewModel(
    val user: MinimalUser,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean,
    val searchQuery: String = ""
) : UnapprovedUserListViewModel()
