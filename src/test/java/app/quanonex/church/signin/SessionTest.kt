/*
 * Follows one signed-in session through three server states: a short token lifetime, a token the
 * server expires by moving its clock, and a password changed by another client. Each time the
 * delete-account page is reopened, which makes the app call the server. The test then watches the
 * session repository's access token change, or the session-expired dialog appear.
 * reopenDeleteAccount expects the delete-account page to be in front when it is called.
 */
package app.quanonex.church.signin

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.myaccount.MyAccountViewImpl
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountViewImpl
import app.quanonex.church.welcome.WelcomeViewImpl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(ProvidersRunner::class)
class SessionTest {
    /**
     * A3: a short-lived access token is refreshed before the app's next call; once the session is
     * revoked elsewhere (password changed on another device) the next call shows the "session
     * expired" dialog, whose OK leads to the welcome screen.
     */
    @Test
    fun tokenRefreshThenSessionExpired() {
        val server = TestServer.server
        val email = "roaming@example.org"
        server.seedMember(email, "Correct-horse1")
        // A short lifetime, so the token taken at sign-in counts as expired by the time the
        // delete-account page loads.
        server.setAccessTokenLifetime(30)
        val d = AppDriver().signIn(email, "Correct-horse1")
        val session = SignInTest.sessionRepository()
        AccountSteps.openMyAccount(d)
        // Captured after my account opens but before the page that calls the server, so any change
        // afterwards shows a refresh.
        val before = session.accessToken
        AccountSteps.clickItem(d, R.id.deleteAccountItem) // the page loads the balance
        d.awaitScreen(DeleteAccountViewImpl::class.java)
        d.await("token refreshed") { session.accessToken != before }
        assertNotEquals(before, session.accessToken)
        // The refreshed token is checked directly against the server, not only inside the app.
        assertEquals(200, AccountSteps.serverStatus("GET", "v1/users/${server.userIdFor(email)}", session.accessToken))

        // A token the app still thinks valid but the server has already expired is refreshed too.
        server.setAccessTokenLifetime(3600)
        reopenDeleteAccount(d)
        // Under the hour-long lifetime a reopen leaves a token the app itself does not treat as
        // expired.
        d.await("hour-long token") { !session.isExpired() }
        val held = session.accessToken
        // Only the server's clock moves past the hour, so the app's token still looks valid
        // locally but the server rejects it.
        server.advanceTime(Duration.ofHours(2))
        reopenDeleteAccount(d)
        d.await("server-expired token refreshed") { session.accessToken != held }
        assertEquals(200, AccountSteps.serverStatus("GET", "v1/users/${server.userIdFor(email)}", session.accessToken))

        // A second sign-in outside the app gets its own token, which is used to change the
        // password and so revoke the app's session.
        val other = JSONObject(AccountSteps.call("POST", "v1/session/signin", null,
            JSONObject(mapOf("emailAddress" to email, "password" to "Correct-horse1")).toString())).getString("accessToken")
        AccountSteps.call("POST", "v1/session/changepassword", other,
            JSONObject(mapOf("currentPassword" to "Correct-horse1", "newPassword" to "Other-horse2")).toString())
        reopenDeleteAccount(d)
        d.await("session-expired dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(SignInTest.texts(dialog.window!!.decorView).contains(d.activity.getString(R.string.session_has_expired)))
        AppDriver.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        d.awaitScreen(WelcomeViewImpl::class.java)
        // OK on the dialog clears the stored access token as well as returning to the welcome
        // screen.
        assertNull(session.accessToken)
    }

    /**
     * Goes back from delete-account to my account and taps the delete-account row again, so the
     * page loads afresh.
     */
    private fun reopenDeleteAccount(d: AppDriver) {
        d.activity.onBackPressed()
        d.awaitScreen(MyAccountViewImpl::class.java)
        AccountSteps.clickItem(d, R.id.deleteAccountItem)
    }
}
