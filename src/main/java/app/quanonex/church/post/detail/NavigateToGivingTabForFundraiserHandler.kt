/*
 * Callback that forwards a possibly null shared fundraiser to the controller's
 * navigateToGivingTab, unlike NavigateToGivingTabHandler, which passes no argument.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.main.giving.SharedFundraiser

internal class NavigateToGivingTabForFundraiserHandler(private val controller: PostDetailController) : (SharedFundraiser?) -> Unit {
    override fun invoke(fundraiser: SharedFundraiser?) = controller.navigateToGivingTab(fundraiser)
}
