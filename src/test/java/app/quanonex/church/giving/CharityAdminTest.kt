/*
 * Follows an admin through adding, editing and stopping a charity, checking after each step both
 * the Giving tab list and the charity list the server returns. Two private helpers carry the
 * checks: charities() reads the server's list as a name-to-description map, and row() finds a
 * shown list row by its exact text. Each screen change is awaited before its views are read or
 * changed, and the server is checked by polling charities() because the app's requests finish
 * asynchronously.
 */
package app.quanonex.church.giving

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityViewImpl
import app.quanonex.church.main.giving.charity.detail.CharityDetailViewImpl
import app.quanonex.church.post.PostFeedTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog

@RunWith(ProvidersRunner::class)
class CharityAdminTest {
    /**
     * H4 → H3 → H4 → H5: an admin adds a charity from the Giving tab, setting up a giving PIN first
     * (pin, repeat, confirmation); opens it, edits its description and stops it from its page.
     */
    @Test
    fun adminCreatesEditsAndStopsCharity() {
        // The admin account must exist on the server before signing in, since the Add charity row
        // is expected on the Giving tab.
        TestServer.server.seedAdmin("h4-admin@example.org", "Secret123!")
        val d = AppDriver().signIn("h4-admin@example.org", "Secret123!")
        // Setting the selected item switches the main screen to the Giving tab, as a tap would.
        d.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_giving
        d.await("add-charity row") { row(this, "Add charity") != null }
        AppDriver.tap(row(d, "Add charity")!!)
        // Adding the charity requires a giving PIN first; createPin is given the screen it should
        // end on, the charity form.
        GivingSteps.createPin(d, "2580", CreateOrEditCharityViewImpl::class.java)
        d.view<TextField>(R.id.createOrEditCharityNameTextField).text = "Food bank"
        d.view<TextField>(R.id.createOrEditCharityDescriptionTextField).text = "Groceries for families"
        d.menu(R.id.view_create_or_edit_charity_menu_finish)
        // Polls the server until the new charity appears under its name with the typed
        // description.
        d.await("charity on server") { charities()["Food bank"] == "Groceries for families" }
        d.awaitScreen(MainViewImpl::class.java)
        d.await("charity row") { row(this, "Food bank") != null }

        AppDriver.tap(row(d, "Food bank")!!)
        d.awaitScreen(CharityDetailViewImpl::class.java)
        assertEquals("Food bank", d.view<TextView>(R.id.charityDescriptionTitleTextView).text.toString())
        assertEquals("Groceries for families", d.view<TextView>(R.id.charityDescriptionTextView).text.toString())
        d.menu(R.id.edit_charity)
        d.awaitScreen(CreateOrEditCharityViewImpl::class.java)
        // The name field is disabled when editing, so the name stays a stable key for charities()
        // and row().
        assertEquals(false, d.view<TextField>(R.id.createOrEditCharityNameTextField).isEnabled)
        d.view<TextField>(R.id.createOrEditCharityDescriptionTextField).text = "Groceries and meals"
        d.menu(R.id.view_create_or_edit_charity_menu_finish)
        d.awaitScreen(CharityDetailViewImpl::class.java)
        d.await("new description") { view<TextView>(R.id.charityDescriptionTextView).text.toString() == "Groceries and meals" }
        assertEquals("Groceries and meals", charities()["Food bank"])

        // Stopping asks for confirmation in a dialog, and the dialog only exists after the pending
        // work has settled.
        d.menu(R.id.stop_collecting)
        d.settle()
        // The stop is confirmed through the dialog's negative button.
        AppDriver.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        d.awaitScreen(MainViewImpl::class.java)
        // The charity must be gone both from the server list and from the shown rows.
        d.await("charity stopped") { "Food bank" !in charities() && row(this, "Food bank") == null }
    }

    /** The charities donors see on the server: name to description. */
    private fun charities(): Map<String, String> {
        // A fresh token is requested on each call; the charities are read as the admin signed in
        // above.
        val list = JSONObject(PostFeedTest.call("GET", "v3/giving/charities", PostFeedTest.tokenFor("h4-admin@example.org", "Secret123!")))
            .getJSONArray("charities")
        // associate keys by name, so if two charities share a name only the last one's description
        // is kept.
        return (0 until list.length()).associate { list.getJSONObject(it).getString("name") to list.getJSONObject(it).getString("description") }
    }

    /** The row of the Giving tab's charity list showing [text] (a charity's name, or the add button). */
    private fun row(d: AppDriver, text: String): View? {
        // Null while the Giving tab's list is not in the current activity, so callers can keep
        // waiting instead of failing.
        val list = d.activity.findViewById<RecyclerView>(R.id.charityRecyclerView) ?: return null
        // Only rows currently laid out as children are searched, not every adapter item, and a row
        // counts only if shown and it holds a TextView whose text matches exactly.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { r -> r.isShown && GivingSteps.find(r) { it is TextView && it.text.toString() == text } != null }
    }
}
