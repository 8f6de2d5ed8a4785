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
) : PushNotificationPayload(NotificationType.USER_REQUESTED_ACCESS_TO_GROUP) {

    /**
     * One id per group and requesting user, as GroupRepository rebuilds it to cancel the request.
     */
    val notificationId: Int
        get() = "$groupId$userId$notificationType".hashCode()

    /**
     * The id of the group's summary of access requests.
     */
    val groupNotificationId: Int
        get() = "$groupId$notificationType".hashCode()
}
