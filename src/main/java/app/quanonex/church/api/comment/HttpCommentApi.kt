/*
 * Implements CommentApi over HTTP with Retrofit: each public method wraps one call on the
 * generated Api proxy inside withExceptionHandler, inherited from BackendClient. The authorization
 * interceptor is also handed to the base client, so setAccessToken changes the token held by the
 * interceptor that BackendClient was built with. Only createComment chooses between two requests,
 * depending on whether a comment is being answered.
 */
package app.quanonex.church.api.comment

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.model.Comment
import app.quanonex.church.model.LikeType
import app.quanonex.church.post.PostLike
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
class HttpCommentApi(
        baseUrl: String,
        resources: Resources,
        private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), CommentApi {
    /**
     * Built once from the base client's retrofit instance, which generates the implementation of
     * the annotated Api interface.
     */
    private val api: Api = retrofit.create(Api::class.java)

    override suspend fun createComment(
            postId: String,
            message: String,
            replyToComment: Comment?
    ) = withExceptionHandler {
        // A reply keeps the thread flat. Replying to top-level comment A, which has no root, sends
        // root A and reply-to A. Replying to B, whose root is A, sends root A and reply-to B.
        replyToComment?.let {
            api.createCommentOnComment(CreateCommentOnCommentBody(
                    postId = postId,
                    message = message,
                    threadRootCommentId = replyToComment.threadRootCommentId ?: replyToComment.id,
                    replyToCommentId = replyToComment.id
            ))
        } ?: run {
            // Without a comment to answer, the plain body is posted to the same v3/comments
            // endpoint.
            api.createComment(CreateCommentBody(
                    postId = postId,
                    message = message
            ))
        }
    }

    override suspend fun deleteComment(commentId: String) = withExceptionHandler {
        api.deleteComment(commentId)
    }

    override suspend fun deleteLike(commentId: String) = withExceptionHandler {
        api.deleteLike(commentId)
    }

    override suspend fun getComments(postId: String) = withExceptionHandler {
        api.getComments(postId = postId)
    }

    override suspend fun getLikes(commentId: String) = withExceptionHandler {
        api.getLikes(commentId = commentId)
    }

    /**
     * Declared with a block body, so the handler's result is discarded and the method returns
     * Unit, as the interface declares.
     */
    override suspend fun likeComment(commentId: String, likeType: LikeType) {
        withExceptionHandler {
            api.likeComment(commentId, LikeCommentBody(likeType))
        }
    }

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    override suspend fun updateComment(commentId: String, message: String) = withExceptionHandler {
        api.updateComment(commentId, UpdateCommentBody(message))
    }

    /**
     * Endpoints mix v1, v2 and v3 paths, and the comment id is substituted into each {commentId}
     * segment.
     */
    interface Api {
        @GET("v3/comments")
        suspend fun getComments(@Query("postId") postId: String): List<Comment>

        @DELETE("v2/comments/{commentId}")
        suspend fun deleteComment(@Path("commentId") commentId: String)

        @DELETE("v1/comments/{commentId}/like")
        suspend fun deleteLike(@Path("commentId") commentId: String)

        @POST("v1/comments/{commentId}/like")
        suspend fun likeComment(@Path("commentId") commentId: String, @Body body: LikeCommentBody)

        @GET("v1/comments/{commentId}/likes")
        suspend fun getLikes(@Path("commentId") commentId: String): List<PostLike>

        @POST("v3/comments")
        suspend fun createComment(@Body body: CreateCommentBody): Comment

        @PATCH("v3/comments/{commentId}")
        suspend fun updateComment(
                @Path("commentId") commentId: String,
                @Body updateCommentBody: UpdateCommentBody
        ): Comment

        @POST("v3/comments")
        suspend fun createCommentOnComment(@Body body: CreateCommentOnCommentBody): Comment
    }
}
