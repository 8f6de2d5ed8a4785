/*
 * Holds one comment on a post, with its thread and reply links, timestamps, like counts per type
 * and what the signed-in user may do with it.
 */
package app.quanonex.church.model

import app.quanonex.church.user.MinimalUser
import org.joda.time.DateTime

data class Comment(
    val id: String,
    val postId: String,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val threadRootCommentId: String?,
    val replyToCommentId: String?,
    val message: String? = null,
    val creator: MinimalUser? = null,
    val likeFromSignedInUser: LikeType? = null,
    val likes: Map<LikeType, Int> = mapOf(),
    val canEdit: Boolean = false,
    val isDeleted: Boolean = false
)
