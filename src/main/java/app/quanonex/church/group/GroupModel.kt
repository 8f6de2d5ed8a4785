/*
 * Keeps the group currently shown and answers questions about its members by reading the group
 * repository, keyed by that group's id. Most lookups and mutations first check that group is set,
 * and otherwise return an empty list or false, or do nothing. Callers must therefore assign group
 * before expecting data. Edit rights come only from the group's canEdit flag, which gates member
 * deletion and admin changes. The session repository supplies the signed-in user used for sorting.
 */
package app.quanonex.church.group

import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.wordOfLastNameToSortOn
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.MinimalUser

class GroupModel(
    val sessionRepository: SessionRepository,
    val userRepository: UserRepository,
    val groupRepository: GroupRepository
) {

    var group: Group? = null

    /**
     * A null group counts as not editable.
     */
    private val canEdit: Boolean get() = group?.canEdit ?: false
    private val signedInUser get() = sessionRepository.signedInUser

    fun canDeleteGroup(): Boolean = canEdit

    fun canDeleteMember(): Boolean = canEdit

    fun canMakeAdmin(): Boolean = canEdit

    suspend fun deleteGroup() {
        groupRepository.deleteGroup(group?.id ?: return)
    }

    suspend fun deleteGroupMemberIfPossible(user: MinimalUser) {
        if (!canDeleteMember()) return
        groupRepository.deleteGroupMember(group?.id ?: return, user.id)
    }

    fun groupMembers(): List<GroupMember> {
        return groupRepository.getGroupMembers(group?.id ?: return listOf())
    }

    fun hasFetchedGroupMembersAtLeastOneTime(): Boolean {
        return groupRepository.getGroupMembersInformation(
            group?.id ?: return false
        ).hasFetchedAtLeastOneTime
    }

    fun isLoadingGroupMembers(): Boolean {
        return groupRepository.getGroupMembersInformation(
            group?.id ?: return false
        ).isLoading
    }

    /**
     * With no signed-in user, the right side is null and no id matches, so this returns false.
     */
    fun isSignedInUser(userId: String): Boolean = userId == signedInUser?._id

    suspend fun leaveGroup() {
        groupRepository.leaveGroup(group?.id ?: return)
    }

    suspend fun loadGroupMembers(group: Group) {
        // Uses the passed group rather than the stored one, so loading works before group is
        // assigned. Editors pass null as the flag and others pass true.
        groupRepository.loadGroupMembers(group.id, if (group.canEdit) null else true)
    }

    suspend fun mapGroupMembersByAlphabeticKey(users: List<MinimalUser>): Map<String, List<MinimalUser>> =
        userRepository.mapByAlphabeticKey(users)

    // Signed-in user first, then admins, then by the first letter of the last name
    fun sortedApprovedGroupMembers(): List<GroupMember> {
        val approvedGroupMembers = groupRepository.getApprovedGroupMembers(group?.id ?: return listOf())
        return approvedGroupMembers.sortedWith(
            compareByDescending<GroupMember> { isSignedInUser(it._id) }
                .thenByDescending { it.isAdmin }
                .thenBy {
                    // Only the first character is compared, and a member with an empty sort word
                    // gives null, which thenBy orders first. For example, the signed-in non-admin
                    // comes first, then admins, then "Adams" before "Brown". Ties keep repository
                    // order because sortedWith is stable.
                    it.wordOfLastNameToSortOn.firstOrNull()
                }
        )
    }

    fun unapprovedGroupMembers(): List<GroupMember> {
        return groupRepository.getUnapprovedGroupMembers(group?.id ?: return listOf())
    }

    suspend fun updateGroupMemberIfPossible(user: MinimalUser, isAdmin: Boolean) {
        if (!canMakeAdmin()) return
        groupRepository.updateGroupMember(group?.id ?: return, user.id, isAdmin)
    }
}
