/*
 * SharedGroup holds the group data a post shows. Membership defaults to NONE and loading to false.
 * toSharedGroup copies a Group, using numberOfApprovedMembers as the member count. isStartOrOpen
 * is true only for START and OPEN types.
 */
package app.quanonex.church.post

import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.Image

data class SharedGroup(
    val id: String,
    val name: String,
    val type: GroupType,
    val description: String?,
    val image: Image?,
    val numberOfMembers: Int,
    val groupMemberState: GroupMemberState = GroupMemberState.NONE,
    val isLoading: Boolean = false
)

fun SharedGroup.isStartOrOpen() = type == GroupType.START || type == GroupType.OPEN

fun Group.toSharedGroup() = SharedGroup(
    id = id, name = name, type = type, description = description, image = image,
    numberOfMembers = numberOfApprovedMembers
)
