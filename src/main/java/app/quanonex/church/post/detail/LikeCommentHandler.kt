/*
 * Callback that passes a comment and its optional like type unchanged to the controller's
 * likeComment, forwarding a null type as is.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Comment
import app.quanonex.church.model.LikeType

internal class LikeCommentHandler(private val controller: PostDetailController) : (Comment, LikeType?) -> Unit {
    override fun invoke(comment: Comment, type: LikeType?) = controller.likeComment(comment, type)
}
