/*
 * Follows a member from the PIN page's forgot-PIN link through re-entering the password to setting
 * a new PIN. The old PIN and the access state are set straight through the giving repository
 * before the screens are used. The test compares the session's access token from before and after
 * the correct password, and checks that the server accepts the new one. The stored PIN is read
 * back at the end.
 */
package app.quanonex.church.giving

import android.view.View
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.main.giving.pin.forgot.ForgotPinViewImpl
import app.quanonex.church.settings.payment.GivingSettingsViewImpl
import app.quanonex.church.signin.AccountSteps
import app.quanonex.church.signin.SignInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class ForgotPinTest {
    /**
     * H18: a member who forgot the giving PIN taps "forgot PIN" on the PIN page, re-enters the
     * password (a wrong one is refused by the server), signs in again and sets a new PIN.
     */
    @Test
    fun forgotPinSignsInAgainAndSetsNewPin() {
        val email = "pin.forgetter@example.org"
        DonorSetup.account(email)
        val d = AppDriver().signIn(email, DonorSetup.PASSWORD)
        // A PIN must exist and access be revoked so that the settings item leads to the PIN page
        // with its forgot link.
        GivingSettingsTest.givingRepository().updatePin("1234") // set earlier in giving settings (H19)
        GivingSettingsTest.givingRepository().revokeAccess()
        GivingSettingsTest.openGivingSettings(d)
        AccountSteps.clickItem(d, R.id.givingSettingsCreateOrChangePinItem)
        d.awaitScreen(PinViewImpl::class.java)
        d.click(R.id.forgotPinTextView)
        d.awaitScreen(ForgotPinViewImpl::class.java)

        // Saved so the test can later tell whether the correct password produced a new session.
        val before = SignInTest.sessionRepository().accessToken
        d.view<TextField>(R.id.forgotPinPasswordTextField).text = "Wrong-horse1"
        d.await("continue enabled") { view<View>(R.id.forgotPinContinueButton).isEnabled }
        d.click(R.id.forgotPinContinueButton)
        // Continue enabled again marks that the server has answered; the next line checks the
        // member is still on the forgot-PIN page.
        d.await("wrong password answered") { view<View>(R.id.forgotPinContinueButton).isEnabled }
        assertTrue(d.activity is ForgotPinViewImpl)

        d.view<TextField>(R.id.forgotPinPasswordTextField).text = DonorSetup.PASSWORD
        d.click(R.id.forgotPinContinueButton)
        // The correct password leads to the PIN page showing the pin_title_repeat_pin title.
        d.await("new-PIN page") { activity is PinViewImpl && GivingSettingsTest.pinTitle(this) == activity.getString(R.string.pin_title_repeat_pin) }
        val after = SignInTest.sessionRepository().accessToken
        // A changed token shows a new sign-in took place.
        assertNotEquals(before, after)
        // A status of 200 on the member's own user resource shows the server accepts the new
        // token.
        assertEquals(200, AccountSteps.serverStatus("GET", "v1/users/${TestServer.server.userIdFor(email)}", after))
        GivingSteps.createPin(d, "4321", GivingSettingsViewImpl::class.java)
        // The PIN just entered must replace the earlier 1234 in storage.
        assertEquals("4321", GivingSettingsTest.storedPin())
    }
}
