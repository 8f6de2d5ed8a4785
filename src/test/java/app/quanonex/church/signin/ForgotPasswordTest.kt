/*
 * Runs the password reset flow against the test server. A seeded member asks for a reset from the
 * password page, and the test reads the mailed code straight from the server. It submits a wrong
 * code first, then the right one, and ends by checking the app's signed-in user and that the
 * server accepts only the new password.
 */
package app.quanonex.church.signin

import android.view.View
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.signin.choosepassword.ChoosePasswordViewImpl
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class ForgotPasswordTest {
    /**
     * B6: "forgot password" sends the e-mail; with the mailed code a new password is chosen (a wrong
     * code is refused), the app signs in with it and the old password no longer works.
     */
    @Test
    fun resetPasswordWithMailedCode() {
        val server = TestServer.server
        val email = "forgetful@example.org"
        server.seedMember(email, "Correct-horse1")
        // Granting notifications first lets sign-in end on the main screen; without it the ask
        // page checked in PushPermissionTest comes in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val d = AppDriver().enterEmail(email)
        d.awaitScreen(EnterPasswordViewImpl::class.java)

        AccountSteps.clickLink(d, R.id.forgotPasswordTextView)
        d.awaitScreen(ForgotPasswordEmailViewImpl::class.java)
        // The reset code is read from the server only after the forgot-password page shows, since
        // the link tap is what requests it.
        val code = server.passwordResetCodeFor(email)
        assertNotNull(code)
        // The code-received link leads to the choose-password page with its confirmation-code
        // field shown.
        AccountSteps.clickLink(d, R.id.forgotPasswordEmailCodeReceivedTextView)
        d.awaitScreen(ChoosePasswordViewImpl::class.java)
        assertTrue(d.view<View>(R.id.confirmationCodeContainer).isShown)

        d.view<TextField>(R.id.passwordTextField).text = "New-horse22"
        d.view<TextField>(R.id.repeatPasswordTextField).text = "New-horse22"
        // A code certain to differ from the real one: 000000, or 111111 when the real code happens
        // to be 000000.
        d.view<TextField>(R.id.confirmationCodeTextField).text = if (code == "000000") "111111" else "000000"
        d.await("continue enabled") { view<View>(R.id.continueButton).isEnabled }
        d.click(R.id.continueButton)
        // The expected message is taken from the app's own strings, so the check follows whatever
        // text the app uses.
        val wrong = d.activity.getString(R.string.confirmation_code_is_invalid)
        // Matched as a substring of any text view in the window, and the page must stay the
        // choose-password one.
        d.await("wrong-code message") { SignInTest.texts(activity.window.decorView).any { it.contains(wrong) } }
        assertTrue(d.activity is ChoosePasswordViewImpl)

        d.view<TextField>(R.id.confirmationCodeTextField).text = code
        d.await("continue enabled") { view<View>(R.id.continueButton).isEnabled }
        d.click(R.id.continueButton)
        d.awaitScreen(MainViewImpl::class.java)
        // The app's signed-in user is compared by id with the server's record for the address.
        assertEquals(server.userIdFor(email), SignInTest.sessionRepository().signedInUser?._id)
        // Both passwords are tried by fresh sign-in calls made outside the app, so this checks the
        // server's state, not the app's.
        assertTrue(AccountSteps.serverAccepts(email, "New-horse22"))
        assertFalse(AccountSteps.serverAccepts(email, "Correct-horse1"))
    }
}
