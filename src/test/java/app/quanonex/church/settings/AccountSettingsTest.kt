/*
 * Walks a signed-in member through the settings screens in one continuous run against the test
 * server. The account is seeded with a known password. Each screen is entered through
 * AccountSteps.clickItem and confirmed with awaitScreen, and back presses return to the screen
 * before. Checks alternate between UI state (the version text, the loaded web page URL, the error
 * message) and server state (which password it accepts, and the status it returns for the old
 * token).
 */
package app.quanonex.church.settings

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.myaccount.MyAccountViewImpl
import app.quanonex.church.myaccount.changepassword.ChangePasswordViewImpl
import app.quanonex.church.settings.information.InformationViewImpl
import app.quanonex.church.signin.AccountSteps
import app.quanonex.church.signin.SignInTest
import app.quanonex.church.user.profile.UserProfileActivity
import app.quanonex.church.webview.WebViewImpl
import app.quanonex.church.welcome.WelcomeViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class AccountSettingsTest {
    /**
     * Presses back on the current activity and settles, so the previous screen has resumed before
     * the caller's awaitScreen.
     */
    private fun back(d: AppDriver) {
        d.activity.onBackPressed()
        d.settle()
    }

    /**
     * K1 → K2 → B8 → M6 → B10 → B9: from the profile's gear, settings shows the app's version on the
     * information page; my account opens the terms in the in-app web page, changes the password (a
     * wrong current password is refused) and signs out to the welcome screen.
     */
    @Test
    fun settingsInformationTermsChangePasswordAndSignOut() {
        val server = TestServer.server
        val email = "settings@example.org"
        server.seedMember(email, "Correct-horse1")
        val d = AppDriver().signIn(email, "Correct-horse1")
        d.click(R.id.profileButton)
        d.awaitScreen(UserProfileActivity::class.java)
        d.click(R.id.settings_button)
        d.awaitScreen(SettingsViewImpl::class.java)

        AccountSteps.clickItem(d, R.id.informationItem)
        d.awaitScreen(InformationViewImpl::class.java)
        // Checks only that the version text contains the expected version, not the whole text.
        assertTrue(d.view<TextView>(R.id.informationVersionTextView).text.contains("2.22.0"))
        back(d)

        d.awaitScreen(SettingsViewImpl::class.java)
        AccountSteps.clickItem(d, R.id.myAccountItem)
        d.awaitScreen(MyAccountViewImpl::class.java)
        AccountSteps.clickItem(d, R.id.termsAndConditionsItem)
        d.awaitScreen(WebViewImpl::class.java)
        // The WebView does not render here; its shadow records the last URL loaded, which must
        // equal the terms URL string resource.
        assertEquals(d.activity.getString(R.string.legal_url_sign_up_contract_terms_1),
            shadowOf(d.view<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        back(d)

        d.awaitScreen(MyAccountViewImpl::class.java)
        AccountSteps.clickItem(d, R.id.changePasswordItem)
        d.awaitScreen(ChangePasswordViewImpl::class.java)
        // Both new-password fields match, so the only thing the screen can refuse is the wrong
        // current password.
        d.view<TextField>(R.id.currentPasswordTextField).text = "Wrong-horse1"
        d.view<TextField>(R.id.newPasswordTextField).text = "Better-horse2"
        d.view<TextField>(R.id.repeatNewPasswordTextField).text = "Better-horse2"
        d.menu(R.id.done)
        val wrong = d.activity.getString(R.string.current_password_is_invalid)
        // The message may appear in any view, so every text under the window's decor view is
        // searched.
        d.await("wrong-password message") { SignInTest.texts(activity.window.decorView).any { it.contains(wrong) } }
        d.view<TextField>(R.id.currentPasswordTextField).text = "Correct-horse1"
        d.menu(R.id.done)
        d.awaitScreen(MyAccountViewImpl::class.java)
        // The server is asked directly: after the change it must accept the new password and
        // refuse the old one.
        assertTrue(AccountSteps.serverAccepts(email, "Better-horse2"))
        assertFalse(AccountSteps.serverAccepts(email, "Correct-horse1"))

        // Read before signing out, because sign-out clears the session; the saved token then shows
        // the server no longer honours it.
        val token = SignInTest.sessionRepository().accessToken
        AccountSteps.clickItem(d, R.id.signOutItem)
        d.await("sign-out dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The sign-out confirmation is an AlertDialog, and its positive button confirms it.
        AppDriver.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        d.awaitScreen(WelcomeViewImpl::class.java)
        assertNull(SignInTest.sessionRepository().signedInUser)
        // A 401 for a user request with the old token shows the session was ended on the server,
        // not just forgotten in the app.
        assertEquals(401, AccountSteps.serverStatus("GET", "v1/users/${server.userIdFor(email)}", token))
    }
}
