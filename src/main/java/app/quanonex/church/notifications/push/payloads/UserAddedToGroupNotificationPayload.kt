package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

/**
 * Admin is a PushNotificationUserOld, so it is keyed by _id.
 */
data class UserAddedToGroupNotificationPayload(
    val admin: PushNotificationUserOld,
    val group: PushNotificationGroup,
) : PushNotificationPayload(NotificationType.USER_ADDED_TO_GROUP) {

    /**
     * Group id joined with the type, the id NotificationRepository cancels for this group.
     */
    val notificationId: Int
        get() = "${group.id}$notificationType".hashCode()
}
