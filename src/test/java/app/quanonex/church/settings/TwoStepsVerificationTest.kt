/*
 * Turns on authenticator-app two-step verification for a seeded member. The test reads the secret
 * the app shows and has the test server compute the current code for it. It first enters a code
 * that cannot be right and waits for the error on the field, then enters the real code. It ends by
 * checking that the server's code for the member matches, closing the enabled page, and seeing the
 * settings list the authenticator as on.
 */
package app.quanonex.church.settings

import android.view.View
import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl
import app.quanonex.church.twostepsverification.enable.EnableSoftwareTokenVerificationActivity
import app.quanonex.church.twostepsverification.enabled.TwoStepsVerificationEnabledViewImpl
import app.quanonex.church.twostepsverification.settings.TwoStepsVerificationSettingsViewImpl
import app.quanonex.church.signin.AccountSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class TwoStepsVerificationTest {
    /**
     * K3 → K4 → K5 (enable) → K6: two-step settings → set up the authenticator app: the secret is
     * shown, a wrong code is refused, the right one switches it on (enabled page, then settings show it on).
     */
    @Test
    fun enableAuthenticatorApp() {
        val server = TestServer.server
        val email = "careful@example.org"
        server.seedMember(email, "Correct-horse1")
        val d = AppDriver().signIn(email, "Correct-horse1")
        AccountSteps.openMyAccount(d)
        AccountSteps.clickItem(d, R.id.twoStepsVerificationSettingsItem)
        d.awaitScreen(TwoStepsVerificationSettingsViewImpl::class.java)
        // With SMS off, its delete button is hidden.
        assertFalse(d.view<View>(R.id.deleteSMSButton).isShown) // SMS is off
        d.click(R.id.softwareTokenContainerView)

        d.awaitScreen(EnableSoftwareTokenVerificationActivity::class.java)
        // The secret comes from the server, so the test waits until the text is filled and the
        // continue button is enabled.
        d.await("secret shown") { view<TextView>(R.id.secretCode).text.isNotEmpty() && view<View>(R.id.continueButton).isEnabled }
        val secret = d.view<TextView>(R.id.secretCode).text.toString()
        d.click(R.id.continueButton)

        d.awaitScreen(ConfirmTwoStepsVerificationViewImpl::class.java)
        val code = server.softwareTokenCode(secret)
        // Picks a code that cannot be the current one: if the server's code is 000000 the test
        // enters 111111, otherwise 000000.
        d.view<TextField>(R.id.confirmTwoStepsVerificationCodeTextField).text = if (code == "000000") "111111" else "000000"
        d.menu(R.id.finishMenuItem)
        val wrong = d.activity.getString(R.string.unknown_confirmation_code)
        d.await("wrong-code message") { view<TextField>(R.id.confirmTwoStepsVerificationCodeTextField).error == wrong }
        // The code is computed again at the moment of entry rather than reused from before.
        d.view<TextField>(R.id.confirmTwoStepsVerificationCodeTextField).text = server.softwareTokenCode(secret)
        d.menu(R.id.finishMenuItem)

        d.awaitScreen(TwoStepsVerificationEnabledViewImpl::class.java)
        // The code the server holds for the member must equal the code computed from the shown
        // secret.
        assertEquals(server.softwareTokenCode(secret), server.mfaCodeFor(email))
        d.click(R.id.twoStepsVerificationEnabledCloseButton)
        d.awaitScreen(TwoStepsVerificationSettingsViewImpl::class.java)
        d.await("authenticator shown as on") { view<View>(R.id.softwareTokenDeleteButton).isShown }
        // Once the authenticator is on, its row shows the delete button and hides the arrow.
        assertTrue(!d.view<View>(R.id.softwareTokenArrowImageView).isShown)
    }
}
