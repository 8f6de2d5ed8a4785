package app.quanonex.church.group

import app.quanonex.church.AppDriver
import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.post.PostFeedTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class DiscoverAccessTest {
    /**
     * E2: a member asks to join an invitation-only group from its card shared in the feed (the request waits
     * for the group's admin on the server) and withdraws it.
     * F1 → E2: the member finds a whole-church group among Discover's featured groups and joins it (such a group
     * admits at once: the server lists the member, the card offers to view it), then opens the group's page
     * (E1), which lists its members.
     */
    @Test
    fun discoverJoinWholeChurchGroup() {
        val admin = GroupSetup.account("f1-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        val groupId = GroupSetup.createGroup(admin, "Bible study", "Thursdays at eight")
        val member = GroupSetup.account("f1-mia@example.org", "Secret123!", "Mia", "Member")
        val circleId = GroupSetup.createGroup(admin, "Prayer circle", "Mondays at seven", "INVITATION_ONLY")
        val home = GroupSetup.myGroups(admin).values.first { it["type"] == "HOME" }["id"] as String
        PostFeedTest.call("POST", "v7/posts", admin, form = mapOf("groupId" to home, "sharedGroupId" to circleId))
        val app = GroupSetup.signIn("f1-mia@example.org", "Secret123!")
        fun card() = GroupSetup.row(app, "Prayer circle", R.id.shared_group_action_button).findViewById<TextView>(R.id.shared_group_action_button)
        fun circle() = GroupSetup.get("v1/groups/accessrequests", admin).toString()
        AppDriver.tap(card())
        app.await("request sent") { circle().contains("Mia") && card().text.toString() == activity.getString(R.string.pending) }
        AppDriver.tap(card())
        app.await("request withdrawn") { !circle().contains("Mia") && card().text.toString() == activity.getString(R.string.follow) }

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
