/*
 * Runs the give-once path twice from the Giving tab: first the provider refuses the payment, then
 * it completes it. Only the paid attempt may reach the server's history. The loop uses the same
 * steps for both attempts. After the failure, the test cancels back to the main screen and reopens
 * the Giving tab, because the next pass starts from the donate button there.
 */
package app.quanonex.church.giving

import android.view.View
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.giving.transaction.start.StartTransactionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class GiveOnceTest {
    /**
     * H8 → H12: with no balance, "donate" gives once through a payment method; a payment the provider
     * refuses comes back as failed (nothing paid), the next one, paid, with the charities' receipt.
     */
    @Test
    fun giveOnceWithExternalPaymentFailedThenPaid() {
        val admin = DonorSetup.account("admin.h8@example.org", admin = true)
        DonorSetup.charity(admin, "Food bank")
        val member = DonorSetup.account("member.h8@example.org")

        val d = GroupSetup.signIn("member.h8@example.org", DonorSetup.PASSWORD)
        DonorSetup.openGivingTab(d)
        for (paid in listOf(false, true)) {
            d.click(R.id.donateButton)
            d.awaitScreen(StartTransactionActivity::class.java)
            d.click(R.id.giveOnceContainer)
            val key = DonorSetup.payWith(d, "Credit card", R.id.paymentMethodRecyclerView)
            // The outcome is decided on the test server before the app comes back from the
            // provider, so the result screen awaited next reflects it.
            if (paid) TestServer.server.completePayment(key) else TestServer.server.failPayment(key)
            DonorSetup.returnFromPayment(d, key)
            d.await("payment result (paid: $paid)") { view<View>(if (paid) R.id.moneyTransferReceiptView else R.id.moneyTransferFailedView).isShown }
            if (!paid) {
                // On failure the next-step button reads the cancel string rather than a continue
                // label.
                assertEquals(d.activity.getString(R.string.cancel), d.view<TextView>(R.id.moneyTransferNextStepButton).text.toString())
                d.click(R.id.moneyTransferNextStepButton)
                d.awaitScreen(MainViewImpl::class.java)
                DonorSetup.openGivingTab(d)
            }
        }
        assertTrue(DonorSetup.texts(d.view(R.id.moneyTransferReceiptView)).contains("Food bank"))
        val history = DonorSetup.call("GET", "v2/giving/history", member)
        assertTrue(history, history.contains("\"charityName\":\"Food bank\"") && history.contains("\"paymentMethod\":\"CREDITCARD\""))
        // Two attempts but one createdAt: the refused payment must leave no entry in the history.
        assertEquals(1, Regex("\"createdAt\"").findAll(history).count())
    }
}
