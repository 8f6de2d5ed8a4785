/*
 * Seeds an admin, an invitation-only group and two members who each ask to join through the
 * server, then drives the admin's app from the notification center to the access-requests page. It
 * grants one request, and denies the other through a confirmation dialog. It checks each outcome
 * against the server rather than the screen. It ends by switching off the access-request setting
 * and waiting until the server reports it off. Every step waits for the next screen or server
 * state before going on, so the steps must keep this order.
 */
package app.quanonex.church.group

import app.quanonex.church.AppDriver
import android.view.View
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.group.accessrequests.GroupAccessRequestsActivity
import app.quanonex.church.notifications.center.NotificationCenterActivity
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class AccessRequestsTest {
    /**
     * I1 → E7 → I3: a group admin opens the notification center from My church, follows the pinned
     * "group access requests" row, grants one request and denies the other after confirming; then
     * (I3) turns off access-request notifications from the page's settings.
     */
    @Test
    fun adminGrantsAndDeniesAccessRequests() {
        val server = TestServer.server
        val admin = GroupSetup.account("e7-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        val groupId = GroupSetup.createGroup(admin, "Bible study", "Thursdays at eight", "INVITATION_ONLY")
        for ((email, first) in listOf("e7-mia@example.org" to "Mia", "e7-max@example.org" to "Max")) {
            // The POST has no body and runs with the requester's own token, so each request comes
            // from that member and not from the admin.
            GroupSetup.post("v2/groups/$groupId/requestaccess", GroupSetup.account(email, "Secret123!", first, "Member"))
        }
        val app = GroupSetup.signIn("e7-admin@example.org", "Secret123!")
        app.click(R.id.notificationCenterButton)
        app.awaitScreen(NotificationCenterActivity::class.java)
        // The row is found by its localized text, and tapRow keeps scrolling the lists until it
        // shows.
        GroupSetup.tapRow(app, app.activity.getString(R.string.notifications_new_group_access_requests))
        app.awaitScreen(GroupAccessRequestsActivity::class.java)

        // row picks the list row that shows the name and holds a grant button; the tap goes to
        // that button, not to the row itself.
        AppDriver.tap(GroupSetup.row(app, "Mia Member", R.id.groupAccessRequestRowGrantButton).findViewById<View>(R.id.groupAccessRequestRowGrantButton))
        // This polls the server's member ids until the granted user appears, because the screen's
        // tap alone proves nothing about the server.
        app.await("Mia granted") { GroupSetup.memberIds(admin, groupId).contains(server.userIdFor("e7-mia@example.org")) }
        // Deny only opens a confirmation dialog here; the dialog's button on the next line sends
        // the denial.
        AppDriver.tap(GroupSetup.row(app, "Max Member", R.id.groupAccessRequestRowDenyButton).findViewById<View>(R.id.groupAccessRequestRowDenyButton))
        GroupSetup.tapDialogButton(app, app.activity.getString(R.string.dialog_button_deny))
        // The parsed JSON comes back as a List, so equality with an empty list means both requests
        // have left the server's queue.
        app.await("requests handled") { GroupSetup.get("v1/groups/accessrequests", admin) == emptyList<Any>() }
        // The set must hold exactly the creator and the granted user; the denied user must be
        // absent.
        assertEquals(setOf(server.userIdFor("e7-admin@example.org"), server.userIdFor("e7-mia@example.org")), GroupSetup.memberIds(admin, groupId))

        app.menu(R.id.settings)
        app.awaitScreen(NotificationSettingsViewImpl::class.java)
        AppDriver.tap(GroupSetup.row(app, app.activity.getString(R.string.notification_settings_group_access_requests), R.id.setting_view_button)
            .findViewById<View>(R.id.setting_view_button))
        // The cast expects a JSON object, and only a literal false passes, so a missing field
        // keeps the wait going.
        app.await("access-request notifications off") {
            (GroupSetup.get("v1/notificationsettings", admin) as Map<*, *>)["isGroupMemberAccessRequestsEnabled"] == false
        }
    }
}
