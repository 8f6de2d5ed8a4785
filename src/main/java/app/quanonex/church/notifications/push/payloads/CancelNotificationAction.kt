/*
 * Lists the cancel actions, and each constant carries a string value equal to its own name.
 */
package app.quanonex.church.notifications.push.payloads

import androidx.annotation.Keep

@Suppress("PROPERTY_NAME_INCORRECT_CASE")
@Keep
enum class CancelNotificationAction (val value: String) {
    GROUP_DELETED("GROUP_DELETED"),
    POST_DELETED("POST_DELETED"),
    COMMENT_DELETED("COMMENT_DELETED"),
    POST_LIKE_REMOVED("POST_LIKE_REMOVED"),
    COMMENT_LIKE_REMOVED("COMMENT_LIKE_REMOVED"),
    EVENT_ATTENDANCE_REMOVED("EVENT_ATTENDANCE_REMOVED");
}
