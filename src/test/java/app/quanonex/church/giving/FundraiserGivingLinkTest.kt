/*
 * Opens a fundraiser's giving link as a browsable VIEW intent, checks that the Giving tab lands on
 * that fundraiser, then makes a single donation and checks the receipt, the server history and the
 * way back. The setup creates one charity and two fundraisers, so the link's target is the third
 * tab rather than the only one. The local onFundraiser() check is run again after "Done" to show
 * the app returns to the same tab.
 */
package app.quanonex.church.giving

import android.content.Intent
import android.net.Uri
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RuntimeEnvironment

@RunWith(ProvidersRunner::class)
class FundraiserGivingLinkTest {
    /**
     * M2 → H10 → H13 → H12: a giving link opens the Giving tab on its fundraiser; a single donation
     * (amount, payment method, the provider's page) comes back with the fundraiser's receipt, and "Done"
     * opens the Giving tab on that fundraiser again.
     */
    @Test
    fun givingLinkThenGiveOnceToTheFundraiser() {
        val admin = DonorSetup.account("admin.h10@example.org", admin = true)
        DonorSetup.charity(admin, "Food bank")
        DonorSetup.fundraiser(admin, "Roof repair")
        // Only this id goes into the link. "Roof repair" exists so that selecting the wrong
        // fundraiser would show up as the wrong tab.
        val fundraiser = DonorSetup.fundraiser(admin, "New organ")
        val member = DonorSetup.account("member.h10@example.org")

        val d = GroupSetup.signIn("member.h10@example.org", DonorSetup.PASSWORD)
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://giving.service.example/app.quanonex.pknhghg?fundraiserId=$fundraiser"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The link's screen comes to the front: Android pauses and stops the one shown until then.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(d.activity); callActivityOnStop(d.activity) }
        // single() fails unless exactly one activity resolves for this link. The resolved class is
        // then set on the intent and started directly.
        d.start(link.setClassName(app, app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name))
        d.awaitScreen(MainViewImpl::class.java)
        // For example, one charity page plus two fundraisers gives tabCount 3, and position 2 is
        // the last tab, which the next assertion requires to be "New organ".
        fun onFundraiser() = d.await("Giving tab on the fundraiser") {
            view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId == R.id.main_navigation_giving &&
                activity.findViewById<TabLayout>(R.id.tabLayout)?.let { it.tabCount == 3 && it.selectedTabPosition == 2 } == true
        }
        onFundraiser()
        assertEquals("New organ", d.view<TabLayout>(R.id.tabLayout).getTabAt(2)!!.text.toString())

        d.click(R.id.donateButton)
        d.await("single or recurring") { view<View>(R.id.singleDonationButton).isShown }
        d.click(R.id.singleDonationButton)
        DonorSetup.enterAmount(d, "15")
        d.awaitScreen(SelectPaymentMethodActivity::class.java)
        val key = DonorSetup.payWith(d, "Bancontact")

        DonorSetup.payAndReturn(d, key)
        // The receipt must name the fundraiser itself, not only the amount.
        assertTrue(DonorSetup.texts(d.view(R.id.moneyTransferReceiptView)).any { it.contains("New organ") })
        val history = DonorSetup.call("GET", "v2/giving/history", member)
        // The history is passed as the message, so a failure prints the whole response.
        assertTrue(history, history.contains("\"fundraiserName\":\"New organ\"") && history.contains("\"paymentMethod\":\"BANCONTACT\""))

        d.click(R.id.moneyTransferNextStepButton)
        d.awaitScreen(MainViewImpl::class.java)
        // The same check as before the donation, now reached through the receipt's next-step
        // button.
        onFundraiser()
    }
}
