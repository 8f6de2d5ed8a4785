/*
 * An admin publishes a GIVING post tied to a fundraiser. The test then follows a member from that
 * post's give button through the single-or-recurring dialog to the amount page, where it checks
 * the fundraiser message and the refusal above the limit. The dialog is reached through
 * ShadowDialog because a dialog has its own window, outside the activity's view tree.
 */
package app.quanonex.church.giving

import app.quanonex.church.AppDriver
import android.view.View
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountActivity
import app.quanonex.church.post.PostFeedTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class GiveFromPostTest {
    /** D1 → H10: a post with a fundraiser shows in the feed; its give button leads to a single donation's amount page, which refuses more than 7,500. */
    @Test
    fun giveToTheFundraiserOfAPost() {
        val admin = DonorSetup.account("admin.post-h10@example.org", admin = true)
        val fundraiser = DonorSetup.fundraiser(admin, "Bell tower")
        // The contentType GIVING together with fundraiserId is what links this post to the
        // fundraiser shown in the feed.
        PostFeedTest.call("POST", "v7/posts", admin, form = mapOf("groupId" to PostFeedTest.homeGroupId(admin),
            "message" to "Help us ring again", "contentType" to "GIVING", "fundraiserId" to fundraiser))
        PostFeedTest.member("member.post-h10@example.org", "Mia", "Member")

        val d = PostFeedTest.signIn("member.post-h10@example.org")
        d.await("the fundraiser's post") { PostFeedTest.texts(view(R.id.postsRecyclerView)).contains("Bell tower") }
        PostFeedTest.clickInRow(d, R.id.postsRecyclerView, "Bell tower", R.id.giveButton)
        // The null-safe chain keeps the wait false, without throwing, while no dialog has been
        // shown yet.
        d.await("single or recurring") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.single_donation_button)?.isShown == true }
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.single_donation_button))
        // settle() lets the tap's activity start run before the test waits for the amount page.
        val page = d.settle().awaitScreen(EnterTransactionAmountActivity::class.java)
        assertTrue(PostFeedTest.texts(page.window.decorView).any { it.contains("Bell tower") })
        DonorSetup.afterAmount(d, R.string.donation_will_be_added_to_fundraiser)
        DonorSetup.typeOverLimit(d, R.string.maximum_donation_amount_exceeded)
    }
}
