/*
 * List item pairing a user with flags for first and last place in the section.
 */
package app.quanonex.church.group.detail

import app.quanonex.church.user.MinimalUser

data class GroupDetailUnapprovedMemberViewModel(
    val user: MinimalUser,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean,
) : GroupDetailListViewModel()
