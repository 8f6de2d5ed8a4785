package app.quanonex.church.notifications

import app.quanonex.church.model.LikeType
import org.joda.time.DateTime

/**
 * Equality covers every field, not only id, so a copy with readAt filled in is not equal to the
 * original.
 */
data class Notification(
        val id: String,
        val createdAt: DateTime,
        val readAt: DateTime?,
        val type: NotificationType,
        val sender: NotificationSender?,
        val group: NotificationGroup?,
        val post: NotificationPost?,
        val event: NotificationEvent?,
        val commentId: String?,
        val replyToUserId: String?,
        val likeType: LikeType?,
        val postIdOfFirstPostInHomeGroup: String?,
        val homeGroupId: String?,
        val numberOfOthers: Int?,
        val isUserTagged: Boolean?
)
