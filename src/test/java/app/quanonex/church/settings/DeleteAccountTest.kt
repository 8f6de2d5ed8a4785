/*
 * Deletes a seeded account through my account and the delete-account screen, confirming in a
 * sheet. It then checks three things: the server has no user for the email, the local session has
 * no signed-in user, and the old password is refused.
 */
package app.quanonex.church.settings

import android.view.View
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountViewImpl
import app.quanonex.church.signin.AccountSteps
import app.quanonex.church.signin.SignInTest
import app.quanonex.church.welcome.WelcomeViewImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class DeleteAccountTest {
    /** B11: my account → delete account → confirm in the sheet: the account is gone on the server and the app is back at welcome. */
    @Test
    fun deleteOwnAccount() {
        val server = TestServer.server
        val email = "leaving@example.org"
        server.seedMember(email, "Correct-horse1")
        val d = AppDriver().signIn(email, "Correct-horse1")
        AccountSteps.openMyAccount(d)
        AccountSteps.clickItem(d, R.id.deleteAccountItem)
        d.awaitScreen(DeleteAccountViewImpl::class.java)
        // The same item id exists on both screens: the first click, in my account, opens the
        // delete screen; this one opens the confirmation sheet.
        AccountSteps.clickItem(d, R.id.deleteAccountItem)
        d.await("delete sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The sheet is a dialog, so its delete button is found in the latest dialog, not in the
        // activity.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_user_sheet_delete_button))
        d.awaitScreen(WelcomeViewImpl::class.java)
        assertNull(server.userIdFor(email))
        assertNull(SignInTest.sessionRepository().signedInUser)
        assertFalse(AccountSteps.serverAccepts(email, "Correct-horse1"))
    }
}
