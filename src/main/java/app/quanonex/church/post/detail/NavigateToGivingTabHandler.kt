/*
 * No-argument callback that calls the controller's navigateToGivingTab without a fundraiser.
 */
package app.quanonex.church.post.detail

internal class NavigateToGivingTabHandler(private val controller: PostDetailController) : () -> Unit {
    override fun invoke() = controller.navigateToGivingTab()
}
