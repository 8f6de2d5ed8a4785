/*
 * Walks a member through a recurring donation paid by direct debit, from picking a fundraiser to
 * the receipt, and then checks the giving history on the server. An admin creates the fundraiser
 * over the API before the member signs in, so it is already listed when the Giving tab opens. The
 * flow passes through the amount page, the information page and back, the IBAN page and PIN
 * creation, and ends on MoneyTransferViewImpl. Each screen is awaited before its views are used,
 * and the amount and IBAN steps wait on the continue buttons becoming enabled.
 */
package app.quanonex.church.giving

import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.ui.widget.BetterEditText
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewImpl
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountViewImpl
import app.quanonex.church.main.giving.information.GivingInformationViewImpl
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import app.quanonex.church.post.PostFeedTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class DirectDebitTest {
    /**
     * H11 with H16: a member picks a fundraiser on the Giving tab (no edit or stop for a member), chooses a recurring donation, reads
     * the direct debit information page, enters an amount (more than 7,500 shows the limit) and an IBAN (continue stays off for an invalid one), sets a giving PIN and gets the
     * receipt; the server holds the direct debit.
     */
    @Test
    fun recurringDonationByDirectDebit() {
        val server = TestServer.server
        server.seedAdmin("h11-admin@example.org", "Secret123!")
        // The fundraiser is posted as form fields with the admin's token, before the member
        // account exists.
        PostFeedTest.call("POST", "v1/giving/fundraisers", PostFeedTest.tokenFor("h11-admin@example.org", "Secret123!"),
            form = mapOf("name" to "Youth camp", "description" to "A week away"))
        server.seedMember("h11-member@example.org", "Secret123!")

        val d = AppDriver().signIn("h11-member@example.org", "Secret123!")
        d.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_giving
        // The second tab appears once fundraisers are loaded; index 1 below selects it.
        d.await("fundraiser tab") { view<TabLayout>(R.id.tabLayout).tabCount == 2 }
        d.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        d.settle()
        // Neither the edit nor the stop control is shown to a member.
        assertFalse(d.view<android.view.View>(R.id.editFundraiserButton).isShown || d.view<android.view.View>(R.id.stopFundraiserButton).isShown)
        d.click(R.id.donateButton)
        d.click(R.id.recurringDonationButton)
        d.awaitScreen(EnterDirectDebitAmountViewImpl::class.java)
        d.menu(R.id.menu_item_info)
        d.awaitScreen(GivingInformationViewImpl::class.java)
        // The information page must show the direct debit explanation title before going back.
        d.await("direct debit explanation") { GivingSteps.shown(this, activity.getString(R.string.giving_info_donate_with_direct_debit_title)) }
        d.menu(android.R.id.home)
        d.awaitScreen(EnterDirectDebitAmountViewImpl::class.java)
        // After this helper the amount field may still hold digits, but setText below replaces its
        // whole text with 15.
        DonorSetup.typeOverLimit(d, R.string.maximum_donation_amount_exceeded)
        d.view<BetterEditText>(R.id.enterDirectDebitAmountTextField).setText("15")
        d.await("amount accepted") { view<android.view.View>(R.id.enterDirectDebitAmountContinueButton).isEnabled }
        d.click(R.id.enterDirectDebitAmountContinueButton)
        d.awaitScreen(EnterIbanViewImpl::class.java)
        d.type(R.id.iban_edit_text, "91ABNA0417164301")
        // The first IBAN leaves continue disabled; the second one, typed next, enables it.
        assertFalse(d.view<android.view.View>(R.id.enterIbanContinueButton).isEnabled)
        d.type(R.id.iban_edit_text, "91ABNA0417164300")
        d.await("IBAN accepted") { view<android.view.View>(R.id.enterIbanContinueButton).isEnabled }
        d.click(R.id.enterIbanContinueButton)
        // This member has no giving PIN yet, so one is created before the transfer screen.
        GivingSteps.createPin(d, "4826", MoneyTransferViewImpl::class.java)
        // The amount is formatted with the app's own currency formatter, so the check does not
        // depend on the locale; the fundraiser name may be part of a longer text.
        d.await("receipt") { GivingSteps.shown(this, "Youth camp", whole = false) && GivingSteps.shown(this, 15.0.formatAsCurrency()) }

        // The first history row is expected to be this donation, as it is the member's only one.
        val row = JSONObject(PostFeedTest.call("GET", "v2/giving/history", PostFeedTest.tokenFor("h11-member@example.org", "Secret123!")))
            .getJSONArray("historyRows").getJSONObject(0)
        assertEquals("DIRECT_DEBIT", row.getString("paymentMethod"))
        // The tolerance of 0.001 allows for the amount being read as a double.
        assertEquals(15.0, row.getJSONArray("transactions").getJSONObject(0).getDouble("amount"), 0.001)
    }
}
