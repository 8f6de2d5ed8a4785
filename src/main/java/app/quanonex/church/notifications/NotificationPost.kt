package app.quanonex.church.notifications

import app.quanonex.church.post.PostType

/**
 * The post a notification is about: its type picks the wording, creatorId tells whether the
 * signed-in user wrote it.
 */
data class NotificationPost(
        val id: String,
        val type: PostType,
        val creatorId: String?
)
