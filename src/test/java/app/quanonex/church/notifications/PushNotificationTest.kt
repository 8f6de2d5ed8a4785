/*
 * Checks that an access-request push message becomes a system notification, and that tapping it
 * opens the group's page with the request. The server gets an invitation-only group and a pending
 * request from a second account, so the group page has a request to show. The admin signs in
 * before the message arrives. The push service is built with Robolectric and handed a data message
 * shaped like one from Firebase. The notification it posts is read back through the
 * NotificationManager shadow, and its content intent is started in the driver.
 */
package app.quanonex.church.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.notifications.push.PushNotificationServiceImpl
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class PushNotificationTest {
    /**
     * I2 → M3: a group admin gets the push message for a member's access request; the app shows it
     * as a system notification, and tapping it opens the group's page with the request pending.
     */
    @Test
    fun accessRequestPushOpensTheGroupPage() {
        val admin = GroupSetup.account("i2-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        val groupId = GroupSetup.createGroup(admin, "Bible study", "Thursdays at eight", "INVITATION_ONLY")
        // The member's account is created inline and its token is used to request access, which
        // leaves the pending request the admin must see.
        GroupSetup.post("v2/groups/$groupId/requestaccess", GroupSetup.account("i2-mia@example.org", "Secret123!", "Mia", "Member"))
        val app = GroupSetup.signIn("i2-admin@example.org", "Secret123!")

        val service = Robolectric.buildService(PushNotificationServiceImpl::class.java).create().get()
        // The payload carries the server's own user id for the member, so the notification refers
        // to the stored request.
        val miaId = TestServer.server.userIdFor("i2-mia@example.org")
        // Only the data map is set: type picks the kind of notification, and payload is a JSON
        // string naming the group and the requesting user.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "type" to "USER_REQUESTED_ACCESS_TO_GROUP",
            "payload" to """{"groupId":"$groupId","groupName":"Bible study","userId":"$miaId","userFirstName":"Mia","userLastName":"Member"}""",
        )).build())
        app.settle()

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Group summary notifications are filtered out, so exactly one individual notification
        // must remain, with the app's formatted text for Mia Member and Bible study.
        val shown = shadowOf(manager).allNotifications.filter { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        val text = app.activity.getString(R.string.notification_user_requested_access_to_group, "Mia", "Member", "Bible study")
        assertEquals(listOf(text), shown.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })

        // The PendingIntent's shadow exposes the intents it wraps; the last one is started as if
        // the notification had been tapped.
        app.start(shadowOf(shown.single().contentIntent).savedIntents.last())
        app.awaitScreen(GroupDetailActivity::class.java)
        app.await("group page with the request") {
            view<TextView>(R.id.titleTextView).text.toString() == "Bible study" && GroupSetup.texts(activity.window.decorView).contains("Mia Member")
        }
    }
}
