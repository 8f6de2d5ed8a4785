/*
 * Holds an event's id, Joda-Time start and title for notifications.
 */
package app.quanonex.church.notifications.push.payloads

import org.joda.time.DateTime

data class PushNotificationEvent(
        val id: String,
        val start: DateTime,
        val title: String
)
