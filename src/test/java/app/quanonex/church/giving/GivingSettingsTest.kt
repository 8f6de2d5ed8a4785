package app.quanonex.church.giving

import android.app.Activity
import android.widget.TextView
import org.robolectric.shadows.ShadowInstrumentation
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.settings.SettingsViewImpl
import app.quanonex.church.settings.payment.GivingSettingsViewImpl
import app.quanonex.church.signin.AccountSteps
import app.quanonex.church.user.profile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(ProvidersRunner::class)
class GivingSettingsTest {
    companion object {
        fun givingRepository(): GivingRepository {
            val coordinator = RuntimeEnvironment.getApplication().javaClass.getDeclaredField("mvcCoordinator")
                .apply { isAccessible = true }.get(RuntimeEnvironment.getApplication())!!
            return coordinator.javaClass.getDeclaredField("givingRepository").apply { isAccessible = true }
                .get(coordinator) as GivingRepository
        }

        /** The PIN the app keeps (in its encrypted preferences). */
        fun storedPin(): String? =
            GivingRepository::class.java.getDeclaredField("pin").apply { isAccessible = true }.get(givingRepository()) as String?

        /** From the main screen: profile → settings (gear) → giving. */
        fun openGivingSettings(d: AppDriver): AppDriver {
            d.click(R.id.profileButton)
            d.awaitScreen(UserProfileActivity::class.java)
            d.click(R.id.settings_button)
            d.awaitScreen(SettingsViewImpl::class.java)
            AccountSteps.clickItem(d, R.id.settingsGivingSettingsItem)
            d.awaitScreen(GivingSettingsViewImpl::class.java)
            return d
        }

        fun pinTitle(d: AppDriver) = (d.activity as? PinViewImpl)?.findViewById<TextView>(R.id.pinTitleTextView)?.text?.toString()
    }

    /**
     * Android destroys the screens a CLEAR_TOP start closed once the screen below is back; the
     * driver only finishes them. Destroys them, as the PIN pages revoke giving access then.
     */
    private val created = ArrayList<Activity>()

    private fun destroyClosed(d: AppDriver) {
        created.filter { it.isFinishing && !it.isDestroyed }.forEach { ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(it) }
        d.settle()
    }

    /**
     * H19 → H17: in giving settings a member creates a PIN (typed twice); the app, access just
     * granted, offers to change it at once. Later, changing it asks for the old PIN first: a wrong
     * one is refused, the right one opens the new-PIN page, and the new PIN replaces the old.
     */
    @Test
    fun createAndChangePin() {
        AppDriver.watchActivities({ created += it })
        DonorSetup.account("pin.owner@example.org")
        val d = openGivingSettings(AppDriver().signIn("pin.owner@example.org", DonorSetup.PASSWORD))
        assertTrue(GivingSteps.shown(d, d.activity.getString(R.string.settings_giving_create_pin)))
        AccountSteps.clickItem(d, R.id.givingSettingsCreateOrChangePinItem)
        assertEquals(d.activity.getString(R.string.pin_title_create_pin), pinTitle(d))
        GivingSteps.createPin(d, "1234", GivingSettingsViewImpl::class.java)
        assertEquals("1234", storedPin())
        d.await("change-PIN page") { pinTitle(this) == activity.getString(R.string.pin_title_repeat_pin) }
        destroyClosed(d)
        d.activity.onBackPressed()
        d.settle()
        d.awaitScreen(GivingSettingsViewImpl::class.java)
        destroyClosed(d)
        DonorSetup.resume(d)
        assertTrue(GivingSteps.shown(d, d.activity.getString(R.string.settings_giving_change_pin)))

        AccountSteps.clickItem(d, R.id.givingSettingsCreateOrChangePinItem)
        assertEquals(d.activity.getString(R.string.pin_title_enter_pin), pinTitle(d))
        val authorize = d.activity
        GivingSteps.pin(d, R.id.pinField, "9999")
        d.await("wrong PIN cleared") { view<TextView>(R.id.pinField).text.isEmpty() }
        assertTrue(d.activity === authorize)
        GivingSteps.pin(d, R.id.pinField, "1234")
        d.await("new-PIN page") { activity !== authorize && pinTitle(this) == activity.getString(R.string.pin_title_repeat_pin) }
        GivingSteps.createPin(d, "5678", GivingSettingsViewImpl::class.java)
        assertEquals("5678", storedPin())
    }
}
