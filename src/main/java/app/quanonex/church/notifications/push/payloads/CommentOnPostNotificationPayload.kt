/*
 * Carries the group, post and comment for a post-comment push, fixed to
 * NotificationType.COMMENT_ON_POST.
 */
package app.quanonex.church.notifications.push.payloads

import androidx.annotation.Keep
import app.quanonex.church.notifications.NotificationType

/**
 * Unlike the reply payload, isUserTagged is required with no default, while isCommentUpdated still
 * defaults to false.
 */
@Keep
data class CommentOnPostNotificationPayload(
    val group: PushNotificationGroup,
    val post: PushNotificationPost,
    val comment: PushNotificationComment,
    val isUserTagged: Boolean,
    val isCommentUpdated: Boolean = false
) : PushNotificationPayload(
    notificationType = NotificationType.COMMENT_ON_POST
)
