/*
 * Takes an admin through creating two groups in the app and checks the results on the server.
 * First it creates a group from Discover's create card, with a description and one picked member.
 * It then takes the share offer and publishes the promotion post inside the new group, and checks
 * the group's type, description, members and post. Second, it creates a group from the create card
 * inside the groups list and picks the start-group option in the settings sheet. It confirms on
 * the confirmation screen and then checks that the server stores the START type.
 */
package app.quanonex.church.group

import app.quanonex.church.AppDriver
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.BetterTextField
import app.quanonex.church.discover.viewholders.CreateGroupViewHolder
import app.quanonex.church.group.addgroupmember.AddGroupMemberActivity
import app.quanonex.church.group.edit.CreateOrEditGroupActivity
import app.quanonex.church.group.edit.confirmstart.ConfirmStartGroupActivity
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.post.creatoredit.CreateOrEditPostActivity
import app.quanonex.church.promote.PromoteActivity
import app.quanonex.church.post.CreatePostTest
import app.quanonex.church.post.PostFeedTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class CreateGroupTest {
    /**
     * E3 → E5 → D8, then E3 with the start-group confirmation: an admin creates a group from Discover's
     * create card, picks a member, finishes, shares the group as a post in it; then
     * starts a start group, confirmed on its page.
     */
    @Test
    fun createGroupWithMemberThenStartGroup() {
        val admin = GroupSetup.account("e3-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        // A second account for the member picker; the "first last" name set here is the text the
        // picker row shows.
        GroupSetup.account("e3-bob@example.org", "Secret123!", "Bob", "Baker")
        val app = GroupSetup.signIn("e3-admin@example.org", "Secret123!")
        // Setting the selected item switches tabs the same way a tap on the bottom navigation
        // does.
        app.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_discover
        app.await("create card") { view<View>(R.id.createGroupCardView).isShown }
        app.click(R.id.createGroupCardView)

        app.awaitScreen(CreateOrEditGroupActivity::class.java)
        app.type(R.id.nameEditText, "Choir")
        app.view<BetterTextField>(R.id.descriptionTextField).text = "We sing on Sundays"
        app.click(R.id.continueButton)
        app.awaitScreen(AddGroupMemberActivity::class.java)
        // Only this one account is picked, and the member-set assertion below depends on that.
        GroupSetup.tapRow(app, "Bob Baker")
        app.click(R.id.finishButton)
        app.awaitScreen(PromoteActivity::class.java) // D8: offered to tell the church, with a message made for the group
        app.click(R.id.shareButton)
        app.awaitScreen(CreateOrEditPostActivity::class.java) // the post form, with that message and the group shared
        assertTrue(app.view<TextView>(R.id.messageTextField).text.contains("Choir"))
        assertTrue(app.view<View>(R.id.sharedGroupView).isShown)
        app.menu(R.id.createOrEditPostFinishButton) // no group chosen yet: the group list opens
        GroupSetup.tapRow(app, "Choir")
        // The second finish runs with the group now chosen, so it publishes the post and returns
        // to the main screen.
        app.menu(R.id.createOrEditPostFinishButton)
        app.await("back on main") { activity is MainViewImpl }
        // myGroups keys the admin's groups by name, so the !! fails at once if no group was
        // created under that name.
        val choir = GroupSetup.myGroups(admin)["Choir"]!!
        // The feed of the new group is polled until some message mentions the group's name.
        app.await("the promotion posted in the group") { PostFeedTest.postMessages(admin, choir["id"] as String).any { "Choir" in it } }
        // No type was chosen on the form, yet the server holds INVITATION_ONLY for a group made
        // this way.
        assertEquals("INVITATION_ONLY", choir["type"])
        assertEquals("We sing on Sundays", choir["description"])
        // The creator counts as a member, so the set is exactly the admin plus the one picked
        // account.
        assertEquals(setOf(TestServer.server.userIdFor("e3-admin@example.org"), TestServer.server.userIdFor("e3-bob@example.org")),
            GroupSetup.memberIds(admin, choir["id"] as String))

        app.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_discover
        // This card is matched by its view holder type rather than its text, and rowWhere returns
        // the innermost match where lists nest.
        AppDriver.tap(GroupSetup.rowWhere(app, "create card in the groups") { list, row -> list.getChildViewHolder(row) is CreateGroupViewHolder })
        app.awaitScreen(CreateOrEditGroupActivity::class.java)
        app.type(R.id.nameEditText, "Youth")
        app.click(R.id.settingsContainer)
        // The settings open as a dialog, so the sheet is taken from Robolectric's record of the
        // last dialog shown.
        val sheet = ShadowDialog.getLatestDialog()
        AppDriver.tap(sheet.findViewById<ViewGroup>(R.id.start_group_setting).getChildAt(0)) // the option's row takes the tap
        sheet.dismiss()
        app.click(R.id.continueButton)
        // Once the start-group option is chosen, continuing leads to the confirmation screen
        // instead of the member picker.
        app.awaitScreen(ConfirmStartGroupActivity::class.java)
        app.click(R.id.confirmButton)
        // The activity check alone does not prove the group exists, so the wait also needs the
        // server to list it.
        app.await("back on main") { activity is MainViewImpl && GroupSetup.myGroups(admin)["Youth"] != null }
        assertEquals("START", GroupSetup.myGroups(admin)["Youth"]!!["type"])
    }
}
