/*
 * Turns on an authenticator-app second step for a seeded member through server calls, then signs
 * in through the app and checks the code page. The secret returned when enabling is kept so
 * TestServer can produce the currently valid code. That code is used once to confirm the setup,
 * and again to finish sign-in after a wrong code is refused.
 */
package app.quanonex.church.signin

import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class TwoStepsSignInTest {
    /** K5 (sign-in): with the authenticator app on, the password leads to the code page; a wrong code is refused, the right one signs in. */
    @Test
    fun signInWithAuthenticatorCode() {
        val server = TestServer.server
        val email = "guarded@example.org"
        server.seedMember(email, "Correct-horse1")
        // Signing in outside the app yields the token the setup calls need.
        val token = JSONObject(AccountSteps.call("POST", "v1/session/signin", null,
            JSONObject(mapOf("emailAddress" to email, "password" to "Correct-horse1")).toString())).getString("accessToken")
        val secret = JSONObject(AccountSteps.call("POST", "v1/users/mfasettings/softwaretoken/enable", token, "{}")).getString("secretCode")
        // The setup is completed by confirming a valid code computed from the secret.
        AccountSteps.call("POST", "v1/users/mfasettings/softwaretoken/confirm", token,
            JSONObject(mapOf("confirmationCode" to server.softwareTokenCode(secret))).toString())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val d = AccountSteps.enterCredentials(email, "Correct-horse1")

        d.awaitScreen(ConfirmTwoStepsVerificationViewImpl::class.java)
        val code = server.softwareTokenCode(secret)
        // Same choice as in the reset test: a code certain to differ from the current one.
        d.view<TextField>(R.id.confirmTwoStepsVerificationCodeTextField).text = if (code == "000000") "111111" else "000000"
        d.click(R.id.confirmTwoStepsVerificationFinishButton)
        val wrong = d.activity.getString(R.string.unknown_confirmation_code)
        // The refusal shows as the field's error, compared with the app's own string.
        d.await("wrong-code message") { view<TextField>(R.id.confirmTwoStepsVerificationCodeTextField).error == wrong }
        // After a wrong code, no user is signed in.
        assertTrue(SignInTest.sessionRepository().signedInUser == null)
        // The code is computed again instead of reusing code, so it is current at the moment of
        // entry.
        d.view<TextField>(R.id.confirmTwoStepsVerificationCodeTextField).text = server.softwareTokenCode(secret)
        d.click(R.id.confirmTwoStepsVerificationFinishButton)
        d.awaitScreen(MainViewImpl::class.java)
        assertEquals(server.userIdFor(email), SignInTest.sessionRepository().signedInUser?._id)
    }
}
