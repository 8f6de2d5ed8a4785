/*
 * Signs a seeded member in without the notification permission and checks that the ask page comes
 * before the main screen. Robolectric shows no system dialog, so the test reads the permission
 * request it recorded for the page. It then grants the permission and passes the granted result to
 * the activity by hand.
 */
package app.quanonex.church.signin

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class PushPermissionTest {
    /**
     * I4: signing in without the notification permission shows the ask page (its explanation and an
     * "allow" button); allowing asks the system, and once granted the app goes on to the main screen.
     */
    @Test
    fun askForPushPermissionAfterSignIn() {
        TestServer.server.seedMember("asked@example.org", "Correct-horse1")
        val d = AccountSteps.enterCredentials("asked@example.org", "Correct-horse1")
        // awaitScreen answers the activity, kept as page for its strings, its shadow and the
        // result callback.
        val page = d.awaitScreen(AskOrEnablePushPermissionActivity::class.java)
        assertTrue(d.view<View>(R.id.askPushPermissionTitleTextView).isShown)
        // Of the page's two variants, the ask one is shown and the enable one hidden.
        assertFalse(d.view<View>(R.id.enablePushPermissionContainerView).isShown)
        val button = d.view<TextView>(R.id.askOrEnablePushPermissionContinueButton)
        assertTrue(button.isShown)
        assertEquals(page.getString(R.string.btn_allow), button.text.toString())

        d.click(R.id.askOrEnablePushPermissionContinueButton)
        // The last request recorded from the page must name the notification permission and
        // nothing else.
        val request = shadowOf(page).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(page).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Granting alone does not reach the activity, so its callback is called with the recorded
        // request code to run the page's result handling.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        d.awaitScreen(MainViewImpl::class.java)
    }
}
