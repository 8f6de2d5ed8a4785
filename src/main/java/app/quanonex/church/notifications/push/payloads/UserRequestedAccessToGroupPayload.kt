package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

/**
 * Push payload for USER_REQUESTED_ACCESS_TO_GROUP, naming the group and the requesting user.
 */
data class UserRequestedAccessToGroupPayload(
    val groupId: String,
    val groupName: String,
    val userId: String,
    val userFirstName: String,
    val userLastName: String,
) : PushNotificationPayload(NotificationType.USER_REQUESTED_ACCESS_TO_GROUP)
