package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

/**
 * Admin is a PushNotificationUserOld, so it is keyed by _id.
 */
data class UserAddedToGroupNotificationPayload(
    val admin: PushNotificationUserOld,
    val group: PushNotificationGroup,
) : PushNotificationPayload(NotificationType.USER_ADDED_TO_GROUP)
