/*
 * Callback object that hands a tapped shared group straight to the controller's
 * handleSharedGroupAction, adding no logic of its own.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.post.SharedGroup

internal class HandleSharedGroupActionHandler(private val controller: PostDetailController) : (SharedGroup) -> Unit {
    override fun invoke(group: SharedGroup) = controller.handleSharedGroupAction(group)
}
