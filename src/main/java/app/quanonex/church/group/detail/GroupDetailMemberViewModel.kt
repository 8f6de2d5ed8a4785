/*
 * List item for one member, pairing the user with role flags and section-position flags.
 */
package app.quanonex.church.group.detail

import app.quanonex.church.user.MinimalUser

data class GroupDetailMemberViewModel(
    val user: MinimalUser,
    val isSignedInUser: Boolean,
    val isGroupAdmin: Boolean,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean,
) : GroupDetailListViewModel()
