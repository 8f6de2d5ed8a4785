/*
 * Callback that forwards the chosen like type, possibly null, to the controller's likePost.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.LikeType

internal class LikePostHandler(private val controller: PostDetailController) : (LikeType?) -> Unit {
    override fun invoke(type: LikeType?) = controller.likePost(type)
}
