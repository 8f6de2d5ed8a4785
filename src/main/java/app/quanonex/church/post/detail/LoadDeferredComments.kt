/*
 * Suspending helper that returns the controller's comment repository results for one post id, with
 * no sorting or filtering done here.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Comment
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadDeferredComments(
    controller: PostDetailController,
    postId: String
): List<Comment> = controller.commentRepository.loadComments(postId)
