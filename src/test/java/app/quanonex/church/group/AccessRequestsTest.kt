package app.quanonex.church.group

import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.group.accessrequests.GroupAccessRequestsActivity
import app.quanonex.church.notifications.center.NotificationCenterActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class AccessRequestsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestServer.server
        }
    }

    /**
     * I1 → E7: a group admin opens the notification center from My church, follows the pinned
     * "group access requests" row, grants one request and denies the other after confirming.
     */
    @Test
    fun adminGrantsAndDeniesAccessRequests() {
        val server = TestServer.server
        val admin = GroupSetup.account("e7-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        val groupId = GroupSetup.createGroup(admin, "Bible study", "Thursdays at eight")
        for ((email, first) in listOf("e7-mia@example.org" to "Mia", "e7-max@example.org" to "Max")) {
            GroupSetup.post("v2/groups/$groupId/requestaccess", GroupSetup.account(email, "Secret123!", first, "Member"))
        }
        val app = GroupSetup.signIn("e7-admin@example.org", "Secret123!")
        app.click(R.id.notificationCenterButton)
        app.awaitScreen(NotificationCenterActivity::class.java)
        GroupSetup.tapRow(app, app.activity.getString(R.string.notifications_new_group_access_requests))
        app.awaitScreen(GroupAccessRequestsActivity::class.java)

        GroupSetup.row(app, "Mia Member", R.id.groupAccessRequestRowGrantButton).findViewById<android.view.View>(R.id.groupAccessRequestRowGrantButton).performClick()
        app.await("Mia granted") { GroupSetup.memberIds(admin, groupId).contains(server.userIdFor("e7-mia@example.org")) }
        GroupSetup.row(app, "Max Member", R.id.groupAccessRequestRowDenyButton).findViewById<android.view.View>(R.id.groupAccessRequestRowDenyButton).performClick()
        GroupSetup.tapDialogButton(app, app.activity.getString(R.string.dialog_button_deny))
        app.await("requests handled") { GroupSetup.get("v1/groups/accessrequests", admin) == emptyList<Any>() }
        assertEquals(setOf(server.userIdFor("e7-admin@example.org"), server.userIdFor("e7-mia@example.org")), GroupSetup.memberIds(admin, groupId))
    }
}
