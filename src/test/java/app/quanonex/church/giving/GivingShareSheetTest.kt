/*
 * Follows the Giving tab's share button through the share sheet. The test checks that the QR
 * subtitle matches the server's qrCode url and that copy puts it on the clipboard. It then shares
 * into a group, attaches a fundraiser to the new post and publishes it. The sheet is opened twice,
 * and each time the latest dialog is read again. Rows in recycler views are found among their
 * current children by click listener or by text. The last check reads the member's home-group feed
 * from the server.
 */
package app.quanonex.church.giving

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.sheet.GivingShareSheet
import app.quanonex.church.main.giving.selectaction.SelectGivingActionViewImpl
import app.quanonex.church.post.PostFeedTest
import app.quanonex.church.post.creatoredit.CreateOrEditPostActivity
import app.quanonex.church.post.CreatePostTest
import app.quanonex.church.main.MainViewImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class GivingShareSheetTest {
    /**
     * M5: the Giving tab's share button opens the sheet with the church's giving link and QR code;
     * copy puts the link on the clipboard; sharing in a group opens a new post in that group
     * naming the charities (M5); there the giving button offers the charities and the fundraisers,
     * and the fundraiser picked comes back to the new post as its card (H20).
     */
    @Test
    fun shareSheetCopiesLinkAndSharesInGroupThenAttachFundraiser() {
        TestServer.server.seedAdmin("m5-admin@example.org", "Secret123!")
        PostFeedTest.call("POST", "v2/giving/charities", PostFeedTest.tokenFor("m5-admin@example.org", "Secret123!"),
            JSONObject(mapOf("name" to "Soup kitchen", "description" to "Warm meals")).toString())
        PostFeedTest.call("POST", "v1/giving/fundraisers", PostFeedTest.tokenFor("m5-admin@example.org", "Secret123!"),
            form = mapOf("name" to "Bus for the choir", "description" to "Trips to concerts"))
        TestServer.server.seedMember("m5-member@example.org", "Secret123!")
        // The expected link is the server's own qrCode url, read with the member's token, so the
        // sheet must show exactly that value.
        val url = JSONObject(PostFeedTest.call("GET", "v3/giving/charities", PostFeedTest.tokenFor("m5-member@example.org", "Secret123!")))
            .getJSONObject("qrCode").getString("url")

        val d = AppDriver().signIn("m5-member@example.org", "Secret123!")
        // The tab is selected on the bottom navigation directly, and the test waits for a charity
        // name rather than using openGivingTab.
        d.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_giving
        d.await("giving info") { GivingSteps.shown(this, "Soup kitchen") }
        d.click(R.id.shareButton)
        var sheet = ShadowDialog.getLatestDialog() as GivingShareSheet
        assertEquals(url, sheet.findViewById<TextView>(R.id.giving_share_sheet_q_r_code_subtitle_text_view)!!.text.toString())
        // find() checks the view itself first, then its children depth-first, so the tap goes to
        // the first view under the copy button that has a click listener.
        AppDriver.tap(GivingSteps.find(sheet.findViewById(R.id.giving_share_sheet_copy_button)!!) { it.hasOnClickListeners() }!!)
        d.settle()
        // The clipboard is read from the sheet's context after settle(), once the copy tap has
        // run.
        val clipboard = sheet.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())

        d.click(R.id.shareButton)
        // A new sheet is taken from ShadowDialog, so the earlier reference is not reused.
        sheet = ShadowDialog.getLatestDialog() as GivingShareSheet
        val groups = sheet.findViewById<RecyclerView>(R.id.giving_share_sheet_groups_recyclerview)!!
        // A lambda, so each call reads the children laid out at that moment. Only children with
        // click listeners count as group rows.
        val rows = { (0 until groups.childCount).map { groups.getChildAt(it) }.filter { it.hasOnClickListeners() } }
        d.await("a group to share in") { rows().isNotEmpty() }
        // The first group row is taken, so the later server check expects the post in the member's
        // home group.
        AppDriver.tap(rows().first())
        d.awaitScreen(CreateOrEditPostActivity::class.java)
        d.await("post naming the charities") { GivingSteps.shown(this, "Soup kitchen", whole = false) }

        d.click(R.id.selectGivingActionButton)
        d.awaitScreen(SelectGivingActionViewImpl::class.java)
        val actions = d.view<RecyclerView>(R.id.recyclerView)
        // The fundraiser row is the child holding a TextView whose text equals the name exactly,
        // again re-read on each call.
        val fundraiserRow = { (0 until actions.childCount).map { actions.getChildAt(it) }
            .firstOrNull { r -> GivingSteps.find(r) { it is TextView && it.text.toString() == "Bus for the choir" } != null } }
        d.await("fundraiser to attach") { fundraiserRow() != null }
        AppDriver.tap(fundraiserRow()!!)
        d.settle()
        // finishMenuItem returns the pick to the post editor, which is awaited next.
        d.menu(R.id.finishMenuItem)
        d.awaitScreen(CreateOrEditPostActivity::class.java)
        d.await("fundraiser card") { view<android.view.View>(R.id.givingFundraiserView).isShown && GivingSteps.shown(this, "Bus for the choir") }
        d.menu(R.id.createOrEditPostFinishButton)
        d.awaitScreen(MainViewImpl::class.java)
        val member = PostFeedTest.tokenFor("m5-member@example.org", "Secret123!")
        // The feed request asks for at most 20 posts of the member's home group.
        val posts = { PostFeedTest.call("GET", "v8/posts?limit=20&groupId=${PostFeedTest.homeGroupId(member)}", member) }
        // Polled, because the post may reach the server only after the main screen is back.
        d.await("the post with its fundraiser on the server") { posts().contains("Bus for the choir") }
    }
}
