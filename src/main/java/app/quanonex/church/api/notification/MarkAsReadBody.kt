/*
 * Payload for the mark-as-read PATCH call; each field defaults to false or empty, so callers set
 * only what applies.
 */
package app.quanonex.church.api.notification

import androidx.annotation.Keep

@Keep
data class MarkAsReadBody(
        val isFromNotificationCenter: Boolean = false,
        val notificationIds: List<String> = emptyList(),
        val notifications: List<MarkNotificationTypeAsReadBody> = emptyList(),
        val posts: List<MarkPostRelatedAsReadBody> = emptyList())
