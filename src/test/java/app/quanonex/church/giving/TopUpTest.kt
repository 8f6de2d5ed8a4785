package app.quanonex.church.giving

import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountActivity
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodActivity
import app.quanonex.church.main.giving.pin.PinViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class TopUpTest {
    /**
     * H9 → H13 → H12 → H17: top up the balance: amount on the keypad (more than 7,500 shows the limit), choose a payment method, pay on
     * the provider's page; its return link shows the receipt with the new balance and offers to
     * protect the balance with a PIN.
     */
    @Test
    fun topUpBalanceThroughThePaymentPage() {
        val admin = DonorSetup.account("admin.h9@example.org", admin = true)
        DonorSetup.charity(admin, "Food bank")
        DonorSetup.account("member.h9@example.org")

        val d = GroupSetup.signIn("member.h9@example.org", DonorSetup.PASSWORD)
        DonorSetup.openGivingTab(d)
        d.click(R.id.charityPageBalanceTopUpButton)
        d.awaitScreen(EnterTransactionAmountActivity::class.java)
        DonorSetup.afterAmount(d, R.string.this_will_be)
        DonorSetup.typeOverLimit(d, R.string.maximum_credit_amount_exceeded)
        DonorSetup.enterAmount(d, "25")
        d.awaitScreen(SelectPaymentMethodActivity::class.java)
        val key = DonorSetup.payWith(d, "Credit card")
        assertEquals(0.0, TestServer.server.balanceOf("member.h9@example.org"), 0.001)

        DonorSetup.payAndReturn(d, key)
        val receipt = DonorSetup.texts(d.view(R.id.moneyTransferReceiptView))
        assertTrue("receipt: $receipt", receipt.any { it.contains("25") })
        assertEquals(25.0, TestServer.server.balanceOf("member.h9@example.org"), 0.001)
        assertEquals(d.activity.getString(R.string.update_balance___protect_balance), d.view<android.widget.TextView>(R.id.moneyTransferNextStepButton).text.toString())
        d.click(R.id.moneyTransferNextStepButton)
        d.awaitScreen(PinViewImpl::class.java)
    }
}
