/*
 * Callback that hands a post to the controller's navigateToSharedPostGroupPage to open that post's
 * group page.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.post.Post

internal class NavigateToSharedPostGroupPageHandler(private val controller: PostDetailController) : (Post) -> Unit {
    override fun invoke(post: Post) = controller.navigateToSharedPostGroupPage(post)
}
