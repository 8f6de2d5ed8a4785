/*
 * Holds the data for a post-like push notification; unlike the comment variant, it carries only
 * the group id, not the group.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.model.LikeType
import app.quanonex.church.notifications.NotificationType

data class LikeOnPostNotificationPayload(
        val groupId: String,
        val postId: String,
        val likeType: LikeType,
        val likeCreator: PushNotificationLikeCreator,
        override val notificationType: NotificationType = NotificationType.POST_LIKED
) : PushNotificationPayload(notificationType)
