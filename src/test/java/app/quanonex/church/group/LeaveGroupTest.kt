/*
 * Follows shared links into the app as a member. A link with a group id selects that group on the
 * main screen. From its title the member opens the group page and leaves the group through a
 * confirmation dialog. A second link with discover=groups then opens the Discover tab. Afterwards
 * the server must show that the member no longer has the group and that the admin is its only
 * member.
 */
package app.quanonex.church.group

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.share.ShareViewImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(ProvidersRunner::class)
class LeaveGroupTest {
    /**
     * Builds a view intent aimed directly at the share screen, with [query] added to a fixed share
     * address; each call makes a new intent.
     */
    private fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/share/app.example.congregation?$query"))
        .setClassName(RuntimeEnvironment.getApplication(), ShareViewImpl::class.java.name)

    /**
     * M1 → E8 (leave) → M1: a member follows a shared link to a group of theirs (main screen, group
     * selected), opens its page from the title, leaves it after confirming; a shared "discover
     * groups" link then opens the Discover tab.
     */
    @Test
    fun leaveGroupThenOpenDiscoverLink() {
        val admin = GroupSetup.account("e8-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        val groupId = GroupSetup.createGroup(admin, "Bible study", "Thursdays at eight")
        val member = GroupSetup.account("e8-mia@example.org", "Secret123!", "Mia", "Member")
        // The member joins on the server before signing in, so the link selects the group on the
        // main screen instead of opening its page as it does for a non-member.
        GroupSetup.addMembers(admin, groupId, TestServer.server.userIdFor("e8-mia@example.org"))
        val app = GroupSetup.signIn("e8-mia@example.org", "Secret123!")

        app.start(link("groupId=$groupId"))
        // The group's name in the titles container shows that the linked group is the one
        // selected.
        app.await("group selected on main") { activity is MainViewImpl && GroupSetup.texts(view(R.id.titlesContainer)).contains("Bible study") }
        app.click(R.id.titlesContainer)
        app.awaitScreen(GroupDetailActivity::class.java)
        app.await("group loaded") { view<TextView>(R.id.titleTextView).text.toString() == "Bible study" }
        GroupSetup.tapRow(app, app.activity.getString(R.string.leave_group))
        GroupSetup.tapDialogButton(app, app.activity.getString(R.string.leave))
        app.await("back on main") { activity is MainViewImpl }
        // myGroups lists only the member's own groups, so the group that was left has no entry.
        assertNull(GroupSetup.myGroups(member)["Bible study"])

        app.start(link("discover=groups"))
        app.await("discover tab") { activity is MainViewImpl && view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId == R.id.main_navigation_discover }
        // Only the admin remains, which shows the leave reached the server and not just the
        // screen.
        assertEquals(setOf(TestServer.server.userIdFor("e8-admin@example.org")), GroupSetup.memberIds(admin, groupId))
    }
}
