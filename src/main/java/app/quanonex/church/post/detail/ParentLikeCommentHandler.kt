/*
 * Parent-comment like callback; it has the same signature as LikeCommentHandler and calls the same
 * controller likeComment method.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Comment
import app.quanonex.church.model.LikeType

internal class ParentLikeCommentHandler(private val controller: PostDetailController) : (Comment, LikeType?) -> Unit {
    override fun invoke(comment: Comment, type: LikeType?) = controller.likeComment(comment, type)
}
