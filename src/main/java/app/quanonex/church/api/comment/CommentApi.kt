/*
 * Declares the comment operations callers use: creating, editing, deleting and listing comments on
 * a post, plus liking, unliking and listing likes per comment. All network calls suspend, while
 * the access token is set synchronously beforehand.
 */
package app.quanonex.church.api.comment

import androidx.annotation.Keep
import app.quanonex.church.model.Comment
import app.quanonex.church.model.LikeType
import app.quanonex.church.post.PostLike

@Keep
interface CommentApi {

    suspend fun createComment(postId: String, message: String, replyToComment: Comment?): Comment

    suspend fun deleteComment(commentId: String): Unit

    suspend fun deleteLike(commentId: String): Unit

    suspend fun getComments(postId: String): List<Comment>

    suspend fun getLikes(commentId: String): List<PostLike>

    suspend fun likeComment(commentId: String, likeType: LikeType)

    fun setAccessToken(accessToken: String?)

    suspend fun updateComment(commentId: String, message: String): Comment
}
