/*
 * Holds the data for a cancel push, fixed to NotificationType.CANCEL.
 */
package app.quanonex.church.notifications.push.payloads

import androidx.annotation.Keep
import app.quanonex.church.notifications.NotificationType

import org.joda.time.DateTime

/**
 * action is a raw String, not CancelNotificationAction, and every id and eventStart is nullable,
 * so any of them may be absent.
 */
@Keep
data class CancelNotificationPayload(
    val action: String,
    val groupId: String?,
    val postId: String?,
    val commentId: String?,
    val userId: String?,
    val eventId: String?,
    val eventStart: DateTime?
) : PushNotificationPayload(
    notificationType = NotificationType.CANCEL
) {}
