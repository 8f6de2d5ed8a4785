/*
 * Function object, usable as a (SharedFundraiser) -> Unit callback, that hands the fundraiser to
 * the controller's giveToFundraiser.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.main.giving.SharedFundraiser

internal class GiveToFundraiserHandler(private val controller: PostDetailController) : (SharedFundraiser) -> Unit {
    override fun invoke(fundraiser: SharedFundraiser) = controller.giveToFundraiser(fundraiser)
}
