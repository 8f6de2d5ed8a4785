/*
 * Request body for a reply, naming the thread's root comment and the comment answered.
 */
package app.quanonex.church.api.comment

import androidx.annotation.Keep

@Keep
class CreateCommentOnCommentBody(
        val postId: String,
        val message: String,
        val threadRootCommentId: String?,
        val replyToCommentId: String?
)
