package app.quanonex.church.repository

import app.quanonex.church.model.LikeType
import app.quanonex.church.post.Post

/**
 * Like post via [postApi], or remove the like when [like] is null.
 */
internal suspend fun PostRepository.likePostRequest(like: LikeType?, post: Post) {
    // A null like removes the existing like instead of sending a type.
    if (like != null) {
        postApi.likePost(postId = post.id, likeType = like)
    } else {
        postApi.deleteLike(postId = post.id)
    }
}
