/*
 * Request body for a top-level comment on a post, without thread fields.
 */
package app.quanonex.church.api.comment

import androidx.annotation.Keep

@Keep
data class CreateCommentBody(
        val postId: String,
        val message: String
)
