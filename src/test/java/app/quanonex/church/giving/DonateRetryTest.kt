/*
 * Checks that a donation the server refuses can be retried from the failure screen once the
 * balance is enough again. The member's balance is spent over the API after the Giving tab has
 * loaded, so the app still offers a donation that the server then refuses. Server balances are
 * asserted after the refusal and after the retry, so the amount taken comes from the numbers
 * alone.
 */
package app.quanonex.church.giving

import android.view.View
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class DonateRetryTest {
    /**
     * H7 error path: a donation the server refuses (the balance was spent meanwhile on another device)
     * shows the error with "try again", which donates once the balance is topped up again.
     */
    @Test
    fun refusedDonationFromBalanceCanBeTriedAgain() {
        val admin = DonorSetup.account("admin.h7b@example.org", admin = true)
        val charity = DonorSetup.charity(admin, "Food bank")
        val member = DonorSetup.account("member.h7b@example.org")
        // The member starts with 5.0 on the balance.
        DonorSetup.deposit(member, 5.0)

        val d = GroupSetup.signIn("member.h7b@example.org", DonorSetup.PASSWORD)
        DonorSetup.openGivingTab(d)
        // Spends 4.0 outside the app after the tab has loaded, leaving 1.0, which the refused
        // donation must not touch.
        DonorSetup.call("POST", "v1/giving/transactions", member, JSONArray(listOf(mapOf("type" to "CONTRIBUTION", "amount" to 4.0,
            "paymentMethod" to "BALANCE", "charityId" to charity))).toString())
        d.click(R.id.donateButton)
        GivingSteps.createPin(d, "2580", MoneyTransferViewImpl::class.java)
        d.awaitScreen(MoneyTransferViewImpl::class.java)
        d.await("donation refused") { view<View>(R.id.moneyTransferFailedView).isShown }
        // After a refusal the next-step button reads try again.
        assertEquals(d.activity.getString(R.string.general___try_again), d.view<TextView>(R.id.moneyTransferNextStepButton).text.toString())
        assertEquals(1.0, TestServer.server.balanceOf("member.h7b@example.org"), 0.001)

        // The balance goes from 1.0 to 11.0.
        DonorSetup.deposit(member, 10.0)
        d.click(R.id.moneyTransferNextStepButton)
        d.await("receipt") { view<View>(R.id.moneyTransferReceiptView).isShown }
        // Filtering for exact matches requires the charity to appear exactly once on the receipt.
        assertEquals(listOf("Food bank"), DonorSetup.texts(d.view(R.id.moneyTransferReceiptView)).filter { it == "Food bank" })
        // 11.0 − 7.5 = 3.5, so the retry took 3.5 from the balance, once.
        assertEquals(7.5, TestServer.server.balanceOf("member.h7b@example.org"), 0.001)
    }
}
