/*
 * Creates an admin and two pending registrations through API calls, signs the admin in and uses
 * the Approve tab of the members screen. There the admin approves one registration and denies the
 * other. Each action is checked on the server through Api calls with the admin's token, and the
 * lists on screen are awaited to follow. register builds a confirmed, named account and rowOf
 * finds a person's list row.
 */
package app.quanonex.church.user

import app.quanonex.church.AppDriver
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.calendar.Api
import app.quanonex.church.group.GroupSetup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class ApproveMembersTest {
    /** A signed-up, confirmed account with a name that waits for approval. */
    private fun register(email: String, first: String, last: String) {
        // Sign up, confirm on the server, then set the names using the account's own token, so the
        // approve list has a name to show.
        Api.call("POST", "v1/session/signup", null, """{"emailAddress":"$email","password":"Secret123!","languageTag":"nl-NL"}""")
        TestServer.server.confirmAccount(email)
        Api.call("PATCH", "v1/users/${TestServer.server.userIdFor(email)}", Api.token(email, "Secret123!"), """{"firstName":"$first","lastName":"$last"}""")
    }

    private fun rowOf(root: View, name: String): View {
        // Starts at the first view showing the name and climbs parents until reaching the direct
        // child of a RecyclerView, which is the whole row; it throws if no view shows the name.
        var row = Api.withText(root, name).first()
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /**
     * J1 → J2: on the members tab's Approve page an admin approves one new registration and denies another;
     * back on the members page the approved one is listed.
     */
    @Test
    fun adminApprovesAndDeniesRegistrations() {
        GroupSetup.account("j2-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        register("nina@example.org", "Nina", "New")
        register("dirk@example.org", "Dirk", "Doubt")
        val d = GroupSetup.signIn("j2-admin@example.org", "Secret123!")
        d.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_church_member_list
        // The members screen shows two tabs once it loads for an admin; tab index 1 is the Approve
        // page.
        d.await("approve tab") { view<TabLayout>(R.id.tabLayout).tabCount == 2 }
        d.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        d.await("registrations listed") { Api.withText(activity.window.decorView, "Dirk Doubt").isNotEmpty() }

        AppDriver.tap(rowOf(d.activity.window.decorView, "Nina New").findViewById<View>(R.id.approveButton))
        val admin = Api.token("j2-admin@example.org", "Secret123!")
        // Approval is confirmed on the server's list of approved users.
        d.await("approved") { Api.call("GET", "v2/users?isApproved=true", admin).toString().contains("Nina") }

        AppDriver.tap(rowOf(d.activity.window.decorView, "Dirk Doubt").findViewById<View>(R.id.denyButton))
        d.await("deny sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Denying opens a sheet whose delete button removes the account; after that the server has
        // no id for the address.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_user_sheet_delete_button))
        d.await("denied") { TestServer.server.userIdFor("dirk@example.org") == null }
        d.await("list emptied") { Api.withText(activity.window.decorView, "Dirk Doubt").isEmpty() }
        // The approved member no longer appears among the unapproved users either.
        assertFalse(Api.call("GET", "v2/users?isApproved=false", admin).toString().contains("Nina"))

        d.view<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        d.await("approved member listed") { Api.withText(activity.window.decorView, "Nina New").isNotEmpty() }
    }
}
