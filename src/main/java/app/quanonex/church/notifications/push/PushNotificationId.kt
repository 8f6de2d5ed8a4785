/*
 * Derives Int notification ids by hashing the joined ids, so the same target and user always give
 * the same id, while different inputs can still share a 32-bit hash.
 */
package app.quanonex.church.notifications.push

import org.joda.time.DateTime

class PushNotificationId {
    companion object {
        fun forEventAttendance(eventId: String, eventStart: DateTime, userId: String) =
            "${eventId}_${eventStart.millis}_$userId".hashCode()

        fun forPostLike(postId: String, userId: String) =
            "${postId}_$userId".hashCode()

        fun forCommentLike(commentId: String, userId: String) =
            "${commentId}_$userId".hashCode()
    }
}
