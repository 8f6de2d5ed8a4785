/*
 * Signs a seeded member in from the launcher. On the way it checks that the terms link opens the
 * web view, that a wrong password leaves the password page showing an error, and that the right
 * one reaches the main screen. The companion holds two helpers the other tests use too: one
 * reaches the app's session repository, the other collects the texts of a view tree.
 */
package app.quanonex.church.signin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl
import app.quanonex.church.webview.WebViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class SignInTest {
    companion object {
        fun sessionRepository(): SessionRepository {
            // Reached by reflection: first the application's mvcCoordinator field, then that
            // object's sessionRepository field, each read with access forced on. getDeclaredField
            // throws if a field is missing, and the !! throws if the coordinator is still null.
            val coordinator = RuntimeEnvironment.getApplication().javaClass.getDeclaredField("mvcCoordinator")
                .apply { isAccessible = true }.get(RuntimeEnvironment.getApplication())!!
            return coordinator.javaClass.getDeclaredField("sessionRepository").apply { isAccessible = true }
                .get(coordinator) as SessionRepository
        }

        /**
         * Depth first: a TextView gives its own text, a ViewGroup gives its children's texts in
         * child order, and any other view gives none.
         */
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
    }

    /** B1 → B2 → B3: from the launcher, the terms link opens the terms; a wrong password is shown as an error; the right one signs in to the main screen. */
    @Test
    fun signInFromLauncherWithWrongThenRightPassword() {
        val server = TestServer.server
        server.seedMember("anna@example.org", "Correct-horse1")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val d = AppDriver().launch()
        // clickLink answers the driver, so the web-view wait chains onto it; back then returns to
        // the welcome page for the e-mail entry.
        AccountSteps.clickLink(d, R.id.welcomeTermsAndConditionsTextView).awaitScreen(WebViewImpl::class.java)
        d.activity.onBackPressed()
        d.enterEmail("anna@example.org").awaitScreen(EnterPasswordViewImpl::class.java)

        d.view<TextField>(R.id.passwordTextField).text = "wrong-password1"
        d.click(R.id.continueButton)
        val error = d.activity.getString(R.string.error_invalid_credentials)
        // Unlike a substring check, the error must equal one whole text in the window.
        d.await("invalid-credentials message") { texts(activity.window.decorView).contains(error) }
        assertTrue(d.activity is EnterPasswordViewImpl)

        d.view<TextField>(R.id.passwordTextField).text = "Correct-horse1"
        d.click(R.id.continueButton)
        d.awaitScreen(app.quanonex.church.main.MainViewImpl::class.java)
        assertEquals(server.userIdFor("anna@example.org"), sessionRepository().signedInUser?._id)
        assertTrue(sessionRepository().accessToken != null)
    }
}
