/*
 * Walks a seeded admin through creating, editing and stopping a fundraiser, checking each step
 * both on screen and on the server. One AppDriver carries the whole flow, and every action waits
 * for its screen or condition before the next one runs. The private fundraisers() helper reads the
 * server's list with a token for the same admin, so its email and password must match the seeded
 * ones.
 */
package app.quanonex.church.giving

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.common.ui.widget.BetterEditText
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserViewImpl
import app.quanonex.church.fundraiser.name.FundraiserNameViewImpl
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.post.PostFeedTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class FundraiserAdminTest {
    /**
     * H6 → H6 → H5: an admin creates a fundraiser from the Giving tab (PIN set up first, then name,
     * then description), which the tab then shows; edits its description and stops it.
     */
    @Test
    fun adminCreatesEditsAndStopsFundraiser() {
        TestServer.server.seedAdmin("h6-admin@example.org", "Secret123!")
        val d = AppDriver().signIn("h6-admin@example.org", "Secret123!")
        DonorSetup.openGivingTab(d)
        d.click(R.id.createFundraiserButton)
        // Creating a fundraiser needs a giving PIN first, so the name page is passed as the page
        // waiting for the PIN and createPin returns to it.
        GivingSteps.createPin(d, "1357", FundraiserNameViewImpl::class.java)
        d.view<TextField>(R.id.fundraiserNameTextField).text = "New organ"
        d.menu(R.id.group_members_menu_item_continue)
        d.awaitScreen(CreateOrEditFundraiserViewImpl::class.java)
        d.view<BetterEditText>(R.id.createOrEditFundraiserDescriptionTextField).setText("Help us restore the organ")
        d.menu(R.id.create_menu_button)
        d.awaitScreen(MainViewImpl::class.java)
        // The map is keyed by name, so this also checks that the server stored the fundraiser
        // under "New organ".
        assertEquals("Help us restore the organ", fundraisers()["New organ"])
        d.await("fundraiser page") { GivingSteps.shown(this, "Help us restore the organ") }

        d.click(R.id.editFundraiserButton)
        d.awaitScreen(CreateOrEditFundraiserViewImpl::class.java)
        d.view<BetterEditText>(R.id.createOrEditFundraiserDescriptionTextField).setText("Help us restore the old organ")
        d.menu(R.id.create_menu_button)
        d.awaitScreen(MainViewImpl::class.java)
        assertEquals("Help us restore the old organ", fundraisers()["New organ"])
        d.await("edited fundraiser page") { GivingSteps.shown(this, "Help us restore the old organ") }

        d.click(R.id.stopFundraiserButton)
        // The stop is confirmed through the dialog's negative button, because the next wait
        // expects the fundraiser to be gone after this tap.
        AppDriver.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        d.await("fundraiser stopped") { "New organ" !in fundraisers() && !GivingSteps.shown(this, "Help us restore the old organ") }
    }

    /** The running fundraisers on the server: name to description. */
    private fun fundraisers(): Map<String, String> {
        // Each call gets a token and reads the current list again, so calls made inside await see
        // the server's latest state.
        val list = JSONObject(PostFeedTest.call("GET", "v3/giving/fundraisers", PostFeedTest.tokenFor("h6-admin@example.org", "Secret123!")))
            .getJSONArray("fundraisers")
        // With associate, a duplicate name keeps the last description. An empty array gives an
        // empty map, which the stopped check accepts.
        return (0 until list.length()).associate { list.getJSONObject(it).getString("name") to list.getJSONObject(it).getString("description") }
    }
}
