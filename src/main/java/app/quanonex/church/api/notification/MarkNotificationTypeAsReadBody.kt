/*
 * One entry in MarkAsReadBody.notifications: a required NotificationType plus optional group,
 * post, event and from values, each defaulting to null.
 */
package app.quanonex.church.api.notification

import androidx.annotation.Keep

import app.quanonex.church.notifications.NotificationType

@Keep
class MarkNotificationTypeAsReadBody(
        val type: NotificationType,
        val groupId: String? = null,
        val postId: String? = null,
        val eventId: String? = null,
        val eventStart: String? = null,
        val from: String? = null
)
