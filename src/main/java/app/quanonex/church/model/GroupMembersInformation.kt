/*
 * Holds one group's fetched members with loading and fetched-at-least-once flags.
 */
package app.quanonex.church.model

data class GroupMembersInformation(
    val groupId: String,
    val groupMembers: List<GroupMember> = emptyList(),
    val isLoading: Boolean = false,
    val hasFetchedAtLeastOneTime: Boolean = false
)
