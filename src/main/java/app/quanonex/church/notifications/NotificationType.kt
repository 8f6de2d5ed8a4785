package app.quanonex.church.notifications

import androidx.annotation.Keep

/**
 * The kinds of notification the backend sends, in the center and as push messages. value is the
 * name the backend uses, spelled exactly like the constant.
 */
@Keep
enum class NotificationType(val value: String) {
    USER_REGISTERED("USER_REGISTERED"),
    USER_APPROVED("USER_APPROVED"),
    USER_ADDED_TO_GROUP("USER_ADDED_TO_GROUP"),
    USER_ACCESS_GRANTED_TO_GROUP("USER_ACCESS_GRANTED_TO_GROUP"),
    USER_ACCESS_DENIED_TO_GROUP("USER_ACCESS_DENIED_TO_GROUP"),
    USER_REQUESTED_ACCESS_TO_GROUP("USER_REQUESTED_ACCESS_TO_GROUP"),
    POST_PLACED_IN_GROUP("POST_PLACED_IN_GROUP"),
    POST_LIKED("POST_LIKED"),
    COMMENT_ON_POST("COMMENT_ON_POST"),
    COMMENT_ON_COMMENT("COMMENT_ON_COMMENT"),
    COMMENT_LIKED("COMMENT_LIKED"),
    EVENT_ATTENDANCE_UPDATED("EVENT_ATTENDANCE_UPDATED"),
    CANCEL("CANCEL");
}

/**
 * Null for a string that names no known type.
 */
fun String.toNotificationType(): NotificationType? =
    NotificationType.values().firstOrNull { it.value == this }
