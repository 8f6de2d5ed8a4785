/*
 * Holds a user's notification choices. The access-request and like toggles default to on.
 */
package app.quanonex.church.model

data class NotificationSettings(
    val enabledGroupIds: List<String>,
    val isRegisteredUsersEnabled: Boolean,
    val isGroupMemberAccessRequestsEnabled: Boolean = true,
    val isLikesEnabled: Boolean = true,
)
