package app.quanonex.church.signin

import android.view.View
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.signin.choosepassword.ChoosePasswordViewImpl
import app.quanonex.church.signin.confirmaccount.ConfirmAccountViewImpl
import app.quanonex.church.signin.createprofile.CreateProfileViewImpl
import app.quanonex.church.signin.enteremail.EnterEmailViewImpl
import app.quanonex.church.welcome.WelcomeViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class SignUpTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestServer.server
        }
    }

    /**
     * B4 → B5 → B7: an unknown address chooses a password (a weak or unequal one is refused), the
     * account is confirmed as the e-mail's link does, and the app moves on to create the profile.
     */
    @Test
    fun signUpConfirmAndCreateProfile() {
        val server = TestServer.server
        val email = "new.member@example.org"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val d = AppDriver().launch()
        d.awaitScreen(WelcomeViewImpl::class.java)
        d.click(R.id.welcomeContinueButton)
        d.awaitScreen(EnterEmailViewImpl::class.java)
        d.view<TextField>(R.id.emailTextField).text = email
        d.await("e-mail accepted") { view<View>(R.id.enterEmailContinueButton).isEnabled }
        d.click(R.id.enterEmailContinueButton)

        d.awaitScreen(ChoosePasswordViewImpl::class.java)
        d.view<TextField>(R.id.passwordTextField).text = "short"
        d.view<TextField>(R.id.repeatPasswordTextField).text = "short"
        d.settle()
        assertFalse(d.view<View>(R.id.continueButton).isEnabled)
        d.view<TextField>(R.id.passwordTextField).text = "Correct-horse1"
        d.view<TextField>(R.id.repeatPasswordTextField).text = "Correct-horse2"
        d.settle()
        assertFalse(d.view<View>(R.id.continueButton).isEnabled)
        d.view<TextField>(R.id.repeatPasswordTextField).text = "Correct-horse1"
        d.await("continue enabled") { view<View>(R.id.continueButton).isEnabled }
        d.click(R.id.continueButton)

        d.awaitScreen(ConfirmAccountViewImpl::class.java)
        assertNotNull(server.userIdFor(email))
        server.confirmAccount(email)
        d.awaitScreen(CreateProfileViewImpl::class.java)
        d.await("signed in") { SignInTest.sessionRepository().signedInUser != null }
        assertEquals(server.userIdFor(email), SignInTest.sessionRepository().signedInUser?._id)
    }
}
