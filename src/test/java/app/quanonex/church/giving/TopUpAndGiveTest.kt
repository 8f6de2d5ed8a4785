package app.quanonex.church.giving

import android.view.View
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class TopUpAndGiveTest {
    /**
     * H1 → H9 → H13 → H12: donations above the balance show the shortage; "donate" then tops up and
     * gives in one payment (a bank of iDEAL); back from the payment page the receipt lists the gifts,
     * and the receipt and the server show the new balance.
     */
    @Test
    fun balanceShortageTopsUpAndGives() {
        val admin = DonorSetup.account("admin.h9b@example.org", admin = true)
        DonorSetup.charity(admin, "Food bank")
        DonorSetup.charity(admin, "Night shelter")
        val member = DonorSetup.account("member.h9b@example.org")
        DonorSetup.deposit(member, 5.0)

        val d = GroupSetup.signIn("member.h9b@example.org", DonorSetup.PASSWORD)
        DonorSetup.openGivingTab(d)
        d.await("balance shortage") { view<View>(R.id.givingBalanceShortageTextView).isShown }
        assertEquals(d.activity.getString(R.string.giving_view_exceeded_balance), d.view<TextView>(R.id.donateButton).text.toString())
        d.click(R.id.donateButton)
        DonorSetup.enterAmount(d, "10")
        d.awaitScreen(SelectPaymentMethodActivity::class.java)
        val key = DonorSetup.payWith(d, "ING")

        DonorSetup.payAndReturn(d, key)
        val receipt = DonorSetup.texts(d.view(R.id.moneyTransferReceiptView))
        assertTrue(receipt.containsAll(listOf("Food bank", "Night shelter")))
        assertEquals(8.0, TestServer.server.balanceOf("member.h9b@example.org"), 0.001)
        // The receipt's new balance is the server's, not the top-up less the gifts (10 − 7).
        assertEquals(8.0.formatAsCurrency(), receipt[receipt.indexOf(d.activity.getString(R.string.donation___item_balance_cell_title)) + 1])
        val history = DonorSetup.call("GET", "v2/giving/history", member)
        assertTrue(history, history.contains("\"paymentMethod\":\"IDEAL\"") && history.contains("\"charityName\":\"Night shelter\""))
    }
}
