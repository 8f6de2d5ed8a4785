package app.quanonex.church.group

import app.quanonex.church.AppDriver
import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.group.detail.GroupDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class DiscoverAccessTest {
    /**
     * F1 → E2: a member finds a whole-church group among Discover's featured groups and joins it (such a group
     * admits at once: the server lists the member, the card offers to view it), then opens the group's page
     * (E1), which lists its members.
     */
    @Test
    fun discoverJoinWholeChurchGroup() {
        val admin = GroupSetup.account("f1-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        val groupId = GroupSetup.createGroup(admin, "Bible study", "Thursdays at eight")
        val member = GroupSetup.account("f1-mia@example.org", "Secret123!", "Mia", "Member")
        val app = GroupSetup.signIn("f1-mia@example.org", "Secret123!")
        app.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_discover
        fun access() = GroupSetup.row(app, "Bible study", R.id.accessButton).findViewById<TextView>(R.id.accessButton)
        fun state() = (GroupSetup.get("v2/groups/$groupId", member) as Map<*, *>)["groupMemberState"]

        AppDriver.tap(access())
        app.await("joined") { state() == "APPROVED" && access().text.toString() == activity.getString(R.string.check_in) }

        GroupSetup.tapRow(app, "Bible study")
        app.awaitScreen(GroupDetailActivity::class.java)
        app.await("group page") { view<TextView>(R.id.descriptionTextView).text.toString() == "Thursdays at eight" }
        GroupSetup.row(app, "Ada Admin")
    }
}
