package app.quanonex.church.giving

import android.view.View
import app.quanonex.church.AppDriver
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class GiveOnceShortageTest {
    /**
     * H8 → H13 → H12: with donations above the balance the Giving tab offers "give once": with no
     * payment method chosen yet it asks for one, then pays the charities outside the balance. The
     * shortage belongs to the charity page: a fundraiser page does not show it, and it is back on return.
     */
    @Test
    fun giveOnceFromTheGivingTabWhenTheBalanceIsShort() {
        val admin = DonorSetup.account("admin.h8b@example.org", admin = true)
        DonorSetup.charity(admin, "Food bank")
        DonorSetup.charity(admin, "Night shelter")
        DonorSetup.fundraiser(admin, "New organ")
        val member = DonorSetup.account("member.h8b@example.org")
        DonorSetup.deposit(member, 5.0)

        val d = GroupSetup.signIn("member.h8b@example.org", DonorSetup.PASSWORD)
        DonorSetup.openGivingTab(d)
        d.await("give once offered") { view<View>(R.id.giveOnceButton).isShown }
        val tabs = d.view<TabLayout>(R.id.tabLayout)
        d.await("fundraiser tab") { tabs.tabCount == 2 }
        AppDriver.tap(tabs.getTabAt(1)!!.view)
        d.settle()
        assertFalse(d.view<View>(R.id.givingBalanceShortageTextView).isShown)
        AppDriver.tap(tabs.getTabAt(0)!!.view)
        d.await("give once offered again") { view<View>(R.id.giveOnceButton).isShown }
        d.click(R.id.giveOnceButton)
        d.awaitScreen(SelectPaymentMethodActivity::class.java)
        val key = DonorSetup.payWith(d, "Credit card")

        DonorSetup.payAndReturn(d, key)
        assertTrue(DonorSetup.texts(d.view(R.id.moneyTransferReceiptView)).containsAll(listOf("Food bank", "Night shelter")))
        assertEquals(5.0, TestServer.server.balanceOf("member.h8b@example.org"), 0.001)
        val history = DonorSetup.call("GET", "v2/giving/history", member)
        assertTrue(history, history.contains("\"paymentMethod\":\"CREDITCARD\"") && history.contains("\"charityName\":\"Night shelter\""))
    }
}
