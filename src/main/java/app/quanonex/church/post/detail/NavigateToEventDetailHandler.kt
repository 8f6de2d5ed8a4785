/*
 * Callback that passes the selected shared event to the controller's navigateToEventDetailPage for
 * opening its detail page.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.post.SharedEvent

internal class NavigateToEventDetailHandler(private val controller: PostDetailController) : (SharedEvent) -> Unit {
    override fun invoke(event: SharedEvent) = controller.navigateToEventDetailPage(event)
}
