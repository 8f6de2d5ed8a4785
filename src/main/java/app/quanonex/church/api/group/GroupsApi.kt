/*
 * Declares the group service's operations as suspend functions, so callers run them from
 * coroutines: creating, updating, listing, fetching and deleting groups, managing members, muting,
 * leaving and access requests. Create and update take the body DTOs of this package.
 */
package app.quanonex.church.api.group

import androidx.annotation.Keep
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember

@Keep
interface GroupsApi {

    /**
     * The only method here that is not suspend; it takes a nullable token.
     */
    fun setAccessToken(accessToken: String?)

    suspend fun createGroup(body: CreateGroupBody): Group

    suspend fun updateGroup(groupId: String, body: UpdateGroupBody): Group

    /**
     * isMember is nullable, so null is a third value besides true and false.
     */
    suspend fun getGroups(
        userId: String,
        isMember: Boolean?,
        sortBy: GroupSortOption
    ): List<Group>

    suspend fun getGroup(groupId: String): Group

    suspend fun deleteGroup(groupId: String)

    suspend fun getGroupMembers(groupId: String, isApproved: Boolean?): List<GroupMember>

    suspend fun getGroupMemberIds(groupId: String): List<String>

    suspend fun updateGroupMember(groupId: String, userId: String, isAdmin: Boolean)

    suspend fun addGroupMembers(groupId: String, userIds: List<String>): List<GroupMember>

    suspend fun deleteGroupMember(groupId: String, userId: String)

    suspend fun muteGroup(groupId: String)

    suspend fun unmuteGroup(groupId: String)

    suspend fun leaveGroup(groupId: String)

    suspend fun requestAccess(groupId: String): Group

    suspend fun withdrawAccessRequest(groupId: String): Group

    suspend fun getGroupAccessRequests(): List<GroupWithAccessRequests>

    /**
     * Both grant and deny take a list of user IDs for one group and return a Group.
     */
    suspend fun grantAccess(groupId: String, userIds: List<String>): Group

    suspend fun denyAccess(groupId: String, userIds: List<String>): Group
}
