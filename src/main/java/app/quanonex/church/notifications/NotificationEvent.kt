/*
 * Event fields that a notification needs for its title and date text.
 */
package app.quanonex.church.notifications

import org.joda.time.DateTime

data class NotificationEvent(
        val id: String,
        val title: String,
        val start: DateTime
)
