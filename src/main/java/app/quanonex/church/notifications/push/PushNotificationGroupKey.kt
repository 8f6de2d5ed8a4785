/*
 * Builds string keys that group push notifications by a post's comments, a post's likes, or one
 * event occurrence's attendances, where the start time in epoch milliseconds tells occurrences
 * apart.
 */
package app.quanonex.church.notifications.push

import org.joda.time.DateTime

class PushNotificationGroupKey {

    companion object {

        fun forEventAttendances(
            eventId: String,
            eventStart: DateTime
        ): String =
            "${eventId}_${eventStart.millis}_attendances"

        fun forComments(postId: String): String =
            "${postId}_comments"

        fun forLikes(postId: String): String =
            "${postId}_likes"
    }
}
