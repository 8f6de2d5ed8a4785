/*
 * Bundles the arguments for opening a post detail screen. Only groupId is required, so a caller
 * can pass a whole post, only its id, or neither, and can use flags to ask for comments or comment
 * creation.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostType

data class PostDetailParameters(
    val groupId: String,
    val post: Post? = null,
    val postId: String? = null,
    val postType: PostType? = null,
    val commentId: String? = null,
    val createComment: Boolean = false,
    val showComments: Boolean = false,
    val closePageTransitionType: TransitionType? = null,
    val isFromPushNotification: Boolean = false
)
