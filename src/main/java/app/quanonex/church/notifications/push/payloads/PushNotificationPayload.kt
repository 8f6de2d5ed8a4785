/*
 * Sealed base carrying each payload's NotificationType, allowing exhaustive when checks.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

sealed class PushNotificationPayload(open val notificationType: NotificationType)
