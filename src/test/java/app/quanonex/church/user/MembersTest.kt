/*
 * Runs one end-to-end scenario under ProvidersRunner. It seeds an admin and a second account with
 * GroupSetup, signs in as the admin to get the driver d, and steers the real screens: the members
 * tab, the member's detail page, the mail button and the delete sheet. Each tap waits through
 * d.await for visible text, a screen or a dialog, so no step runs before its target is there. The
 * last check asks the server directly through Api, so the test proves that the member is gone from
 * the backend and not just that the page closed.
 */
package app.quanonex.church.user

import app.quanonex.church.AppDriver
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.calendar.Api
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.user.detail.UserDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class MembersTest {
    /**
     * J1 → J3 → J4: an admin opens the members tab, taps a member, sees the member's profile with
     * the e-mail address (mail opens the mail app), and deletes the member after confirming in the sheet.
     */
    @Test
    fun adminOpensMemberFromListAndDeletesThem() {
        GroupSetup.account("j1-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        GroupSetup.account("bert@example.org", "Secret123!", "Bert", "Baker")
        val d = GroupSetup.signIn("j1-admin@example.org", "Secret123!")
        d.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_church_member_list
        d.await("member listed") { Api.withText(activity.window.decorView, "Bert Baker").isNotEmpty() }
        var row = Api.withText(d.activity.window.decorView, "Bert Baker").first()
        // Climbs from the matching text view to the direct child of the RecyclerView, so the tap
        // goes to the whole list item rather than to the inner label.
        while (row.parent !is RecyclerView) row = row.parent as View
        AppDriver.tap(row)

        val detail = d.awaitScreen(UserDetailActivity::class.java)
        d.await("profile shown") { Api.withText(activity.window.decorView, "bert@example.org").isNotEmpty() }
        var page = Api.withText(d.activity.window.decorView, "bert@example.org").first()
        // Walks up from the e-mail text until an ancestor holds a mailButton, so the button found
        // is the one next to this address.
        while (page.findViewById<View>(R.id.mailButton) == null) page = page.parent as View
        AppDriver.tap(page.findViewById<View>(R.id.mailButton))
        d.settle()
        // The last entry of d.external must be a mailto intent for the member's own address.
        assertEquals("mailto:bert@example.org", d.external.last().dataString)

        d.menu(R.id.action_delete)
        d.await("delete sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_user_sheet_delete_button))
        // The detail screen finishing is the first sign that the delete went through.
        d.await("page closed") { detail.isFinishing }
        val admin = Api.token("j1-admin@example.org", "Secret123!")
        // Uses a fresh admin token to list the approved users; "Bert" must no longer appear
        // anywhere in the response.
        assertFalse(Api.call("GET", "v2/users?isApproved=true", admin).toString().contains("Bert"))
    }
}
