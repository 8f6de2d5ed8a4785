/*
 * No-argument callback that asks the controller to navigate to the discover tab.
 */
package app.quanonex.church.post.detail

internal class NavigateToDiscoverTabHandler(private val controller: PostDetailController) : () -> Unit {
    override fun invoke() = controller.navigateToDiscoverTab()
}
