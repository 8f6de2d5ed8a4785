/*
 * Pairs a member and a group id with flags that mark the row as first or last in its section.
 */
package app.quanonex.church.group.accessrequests

import app.quanonex.church.user.MinimalUser

data class GroupAccessRequestViewModel(
    val groupId: String,
    val member: MinimalUser,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean
) : GroupAccessRequestsViewModel()
