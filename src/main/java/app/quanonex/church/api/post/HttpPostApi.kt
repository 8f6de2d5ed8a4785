/*
 * Sends post requests to the backend through Retrofit and keeps the access token on a shared
 * interceptor. Each public method passes its work to a matching call on the generated Api
 * interface, inside withExceptionHandler from BackendClient. Create and update build a multipart
 * form from the Post and the local files. They wrap that form, together with the progress
 * listener, in ProgressRequestBody and send the wrapper. setAccessToken changes the same
 * interceptor instance that was given to BackendClient at construction.
 */
package app.quanonex.church.api.post

import upload.ProgressRequestBody
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.common.extension.okhttp3.addFormDataPartWithOptionalValue
import app.quanonex.church.model.LikeType
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.toSharedEventBodyString
import android.content.res.Resources
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.File

@Keep
class HttpPostApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), PostApi {

    override fun setAccessToken(accessToken: String?) {
        // The value is stored as given, with no check, so null is accepted as well.
        authorizationInterceptor.accessToken = accessToken
    }

    /**
     * The routes use different version prefixes (v8, v7, v2, v1), so changing one route's version
     * does not move the others.
     */
    interface Api {
        @GET("v8/posts/{postId}")
        suspend fun getPost(@Path("postId") postId: String): Post

        /**
         * Retrofit leaves out a query parameter whose value is null, so a null groupId sends no
         * groupId parameter at all.
         */
        @GET("v8/posts")
        suspend fun getPosts(
            @Query("limit") limit: Int,
            @Query("from") from: String,
            @Query("groupId") groupId: String?
        ): List<Post>

        @POST("v7/posts")
        suspend fun createPost(@Body postBody: RequestBody): Post

        @PATCH("v7/posts/{postId}")
        suspend fun updatePost(@Path("postId") postId: String, @Body postBody: RequestBody): Post

        @DELETE("v1/posts/{postId}")
        suspend fun deletePost(@Path("postId") postId: String)

        @POST("v1/posts/{postId}/like")
        suspend fun likePost(@Path("postId") postId: String, @Body likePostBody: LikePostBody)

        @GET("v2/posts/{postId}/likes")
        suspend fun getLikes(@Path("postId") postId: String): List<PostLike>

        @DELETE("v1/posts/{postId}/like")
        suspend fun deleteLike(@Path("postId") postId: String)
    }

    /**
     * This is built while the object is constructed, after BackendClient's initialisation, so
     * retrofit must already be set up by then.
     */
    private val api = retrofit.create(Api::class.java)

    override suspend fun getPost(postId: String) = withExceptionHandler {
        api.getPost(postId)
    }

    override suspend fun getPosts(groupId: String?, limit: Int, from: String) = withExceptionHandler {
        // The arguments are reordered here: the override takes groupId first, but the Api call
        // takes limit, from, groupId.
        api.getPosts(limit, from, groupId)
    }

    @Suppress("LongMethod")
    override suspend fun createPost(
        post: Post,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: ((Int) -> Unit)
    ) = withExceptionHandler {
        // The order is required fields, then values that may be null through
        // addFormDataPartWithOptionalValue, then new files, then link previews. groupId is sent
        // only on create, not on update.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("groupId", post.groupId)
            .addFormDataPart("contentType", post.contentType.name)
            .addFormDataPartWithOptionalValue("fundraiserId", post.fundraiser?._id)
            .addFormDataPartWithOptionalValue("sharedPostId", post.sharedPostId)
            .addFormDataPartWithOptionalValue("sharedGroupId", post.sharedGroupId)
            .addFormDataPartWithOptionalValue("sharedEvent{}", post.sharedEvent?.toSharedEventBodyString())
            .addFormDataPartWithOptionalValue("message", post.message)
            .addFormDataImageFiles(localImageFiles)
            .addFormDataVideoFiles(localVideoFiles)
            .addFormDataPdfFiles(localPdfFiles)
            .addFormDataLinkPreviews(post.linkPreviews)
            .build()
        // Retrofit is given the wrapper, not the raw form, so the listener stays tied to this
        // request body.
        val updatedRequestBody = ProgressRequestBody(requestBody, onUploadProgressUpdatedListener)
        api.createPost(updatedRequestBody)
    }

    @Suppress("LongMethod")
    override suspend fun updatePost(
        post: Post,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: ((Int) -> Unit)
    ) = withExceptionHandler {
        // Unlike create, this form also sends the post's existing images, videos and pdfs before
        // the new local files. It carries no groupId, and post.id goes in the path.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("contentType", post.contentType.name)
            .addFormDataPartWithOptionalValue("fundraiserId", post.fundraiser?._id)
            .addFormDataPartWithOptionalValue("sharedPostId", post.sharedPostId)
            .addFormDataPartWithOptionalValue("sharedGroupId", post.sharedGroupId)
            .addFormDataPartWithOptionalValue("sharedEvent{}", post.sharedEvent?.toSharedEventBodyString())
            .addFormDataPartWithOptionalValue("message", post.message)
            .addFormDataImages(post.images)
            .addFormDataVideos(post.videos)
            .addFormDataPdfs(post.pdfs)
            .addFormDataLinkPreviews(post.linkPreviews)
            .addFormDataImageFiles(localImageFiles)
            .addFormDataVideoFiles(localVideoFiles)
            .addFormDataPdfFiles(localPdfFiles)
            .build()
        val updatedRequestBody = ProgressRequestBody(requestBody, onUploadProgressUpdatedListener)
        api.updatePost(post.id, updatedRequestBody)
    }

    /**
     * Only post.id is taken from the Post.
     */
    override suspend fun deletePost(post: Post) = withExceptionHandler {
        api.deletePost(post.id)
    }

    override suspend fun likePost(postId: String, likeType: LikeType) = withExceptionHandler {
        // likeType is wrapped in LikePostBody to form the request body.
        api.likePost(postId, LikePostBody(likeType))
    }

    override suspend fun getLikes(postId: String) = withExceptionHandler {
        api.getLikes(postId)
    }

    override suspend fun deleteLike(postId: String) = withExceptionHandler {
        api.deleteLike(postId)
    }
}
