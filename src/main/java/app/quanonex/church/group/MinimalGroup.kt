/*
 * Value type for a group's id, name, optional image, home flag, approved member count and
 * membership state, which defaults to approved.
 */
package app.quanonex.church.group

import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.Image

data class MinimalGroup(
    val id: String,
    val name: String,
    val image: Image?,
    val isHome: Boolean,
    val numberOfApprovedMembers: Int,
    val groupMemberState: GroupMemberState = GroupMemberState.APPROVED
)
