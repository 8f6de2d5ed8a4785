/*
 * Value record for one unread notification, with optional group, post and event references.
 */
package app.quanonex.church.notifications

import org.joda.time.DateTime

data class UnreadNotification(
    val id: String,
    val type: NotificationType,
    val groupId: String?,
    val postId: String?,
    val eventId: String?,
    val eventStart: DateTime?
)
