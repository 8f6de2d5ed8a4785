package app.quanonex.church.post.detail

import app.quanonex.church.post.Post
import kotlinx.coroutines.CoroutineScope

/**
 * PDF URIs are resolved through the view.
 */
suspend fun CoroutineScope.loadDeferredPost(
    controller: PostDetailController,
    postId: String
): Post =
    controller.postRepository.getPostById(postId, PdfUriResolver(controller.view))
