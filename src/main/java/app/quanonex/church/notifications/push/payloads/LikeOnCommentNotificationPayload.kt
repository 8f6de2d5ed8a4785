/*
 * Holds the data for a comment-like push notification, typed COMMENT_LIKED unless the caller
 * passes another NotificationType.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.model.LikeType
import app.quanonex.church.notifications.NotificationType

data class LikeOnCommentNotificationPayload(
        val group: PushNotificationGroup,
        val postId: String,
        val commentId: String,
        val likeType: LikeType,
        val likeCreator: PushNotificationLikeCreator,
        override val notificationType: NotificationType = NotificationType.COMMENT_LIKED
) : PushNotificationPayload(notificationType)

/**
 * Joins first and last name with a single space.
 */
val CommentLikeCreator.name get() = "$firstName $lastName"
