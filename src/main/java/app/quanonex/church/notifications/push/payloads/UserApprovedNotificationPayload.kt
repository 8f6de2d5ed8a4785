/*
 * Payload with no fields beyond its type, which defaults to USER_APPROVED but can be set per
 * instance.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

data class UserApprovedNotificationPayload(
    override val notificationType: NotificationType = NotificationType.USER_APPROVED,
) : PushNotificationPayload(notificationType)
