/*
 * Declares the post calls: fetching one post or a page of posts, creating, updating and deleting
 * posts, and handling likes. Create and update take the post plus local images, videos and PDFs to
 * upload, and report upload progress to the given listener.
 */
package app.quanonex.church.api.post

import androidx.annotation.Keep
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.model.LikeType
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostLike
import java.io.File

@Keep
interface PostApi {
    fun setAccessToken(accessToken: String?)

    suspend fun getPost(postId: String): Post

    suspend fun getPosts(groupId: String?, limit: Int, from: String): List<Post>

    suspend fun createPost(
        post: Post,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: ((Int) -> Unit)
    ): Post

    suspend fun updatePost(
        post: Post,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: ((Int) -> Unit)
    ): Post

    suspend fun deletePost(post: Post)

    /**
     * likeType matches the type field of LikePostBody, which selects the reaction that is
     * recorded.
     */
    suspend fun likePost(postId: String, likeType: LikeType)

    suspend fun getLikes(postId: String): List<PostLike>

    /**
     * Takes only the post id and no like type.
     */
    suspend fun deleteLike(postId: String)
}
