/*
 * Drives the app from launch through the welcome and e-mail pages while the test server reports
 * this app version as unsupported, then checks the required-update page. The page must have no
 * visible close button, must show a title, must stay in front when back is pressed, and must open
 * the store as a view intent when continued.
 */
package app.quanonex.church.signin

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.appupdate.AppUpdateViewImpl
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.signin.enteremail.EnterEmailViewImpl
import app.quanonex.church.welcome.WelcomeViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class AppUpdateTest {
    /** M7: when the server no longer supports this version, the app shows the required-update page (no way to close it); update opens the store. */
    @Test
    fun requiredUpdatePageWhenVersionUnsupported() {
        // The server's app info is set before launch so the version check made during e-mail entry
        // sees it.
        TestServer.server.setAppInfo("3.0.0", "3.0.0", "5.0")
        val d = AppDriver().launch()
        d.awaitScreen(WelcomeViewImpl::class.java)
        d.click(R.id.welcomeContinueButton)
        d.awaitScreen(EnterEmailViewImpl::class.java)
        // Only the address is typed and no continue tap is made; the update page is awaited
        // straight after.
        d.view<TextField>(R.id.emailTextField).text = "outdated@example.org"
        d.awaitScreen(AppUpdateViewImpl::class.java)
        assertFalse(d.view<View>(R.id.appUpdateCloseButton).isShown)
        assertTrue(d.view<TextView>(R.id.appUpdateTitleTextView).text.isNotEmpty())
        // Back is pressed and the screen settled to show the page cannot be left that way.
        d.activity.onBackPressed()
        d.settle()
        assertTrue(d.activity is AppUpdateViewImpl)
        d.click(R.id.appUpdateContinueButton)
        // The store link goes out as an ACTION_VIEW intent, collected in the driver's external
        // list instead of being started.
        d.await("store opened") { external.any { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://play.google.com/store/apps/details?id=app.quanonex.pknhghg", d.external.last { it.action == Intent.ACTION_VIEW }.dataString)
    }
}
