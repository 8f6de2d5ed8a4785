package app.quanonex.church.model

import org.joda.time.DateTime

/**
 * A group as the backend sends it, seen from the signed-in user. isSelected and
 * areNotificationsDisabled are set by the app only.
 */
data class Group(
    val id: String,
    val name: String,
    val description: String? = null,
    val image: Image? = null,
    val type: GroupType,
    val groupMemberState: GroupMemberState = GroupMemberState.NONE,
    val isRestricted: Boolean = false,
    val isMuted: Boolean = false,
    val canEdit: Boolean = false,
    val canCreatePosts: Boolean = false,
    val canCreateEvents: Boolean = false,
    val numberOfApprovedMembers: Int = 0,
    val numberOfUnapprovedMembers: Int = 0,
    val numberOfUnreadPosts: Int = 0,
    val mostRecentPostDate: DateTime? = null,
    val createdAt: DateTime? = null,
    val isSelected: Boolean = false,
    val areNotificationsDisabled: Boolean = false,
)
