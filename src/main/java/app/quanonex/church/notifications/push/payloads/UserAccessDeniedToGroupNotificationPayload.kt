/*
 * Payload telling a user that group access was denied, tagged USER_ACCESS_DENIED_TO_GROUP.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

data class UserAccessDeniedToGroupNotificationPayload(
    val groupId: String,
    val groupName: String,
) : PushNotificationPayload(NotificationType.USER_ACCESS_DENIED_TO_GROUP) {

    /**
     * Hashes the group id followed by the type, giving one id per group for this type.
     */
    val notificationId: Int
        get() = "$groupId$notificationType".hashCode()
}
