/*
 * Callback that passes a post to the controller's navigateToOriginalPost for navigation.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.post.Post

internal class NavigateToOriginalPostHandler(private val controller: PostDetailController) : (Post) -> Unit {
    override fun invoke(post: Post) = controller.navigateToOriginalPost(post)
}
