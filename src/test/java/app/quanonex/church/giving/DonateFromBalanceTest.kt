package app.quanonex.church.giving

import androidx.test.platform.app.InstrumentationRegistry
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.giving.charity.amount.CharityAmountViewImpl
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import app.quanonex.church.main.giving.pin.PinViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class DonateFromBalanceTest {
    /**
     * H2 → H17 → H7 → H17: amounts set per charity (keypad page, − button); the first donation from
     * the balance asks to create a giving PIN (enter, repeat, confirm) and then pays both charities
     * from the balance; the next one asks for the PIN, refuses a wrong one and pays after the right one.
     */
    @Test
    fun donateFromBalanceCreatesThenAsksForThePin() {
        val admin = DonorSetup.account("admin.h7@example.org", admin = true)
        DonorSetup.charity(admin, "Food bank")
        DonorSetup.charity(admin, "Night shelter")
        val member = DonorSetup.account("member.h7@example.org")
        DonorSetup.deposit(member, 30.0)

        val d = GroupSetup.signIn("member.h7@example.org", DonorSetup.PASSWORD)
        DonorSetup.openGivingTab(d)
        d.await("both charities listed") { DonorSetup.texts(view(R.id.charityRecyclerView)).containsAll(listOf("Food bank", "Night shelter")) }
        DonorSetup.clickRow(d, R.id.charityRecyclerView, "Food bank", R.id.donationAmountTextView)
        d.awaitScreen(CharityAmountViewImpl::class.java)
        repeat(5) { d.click(R.id.keyRemove) }
        DonorSetup.keys(d, "10")
        d.click(R.id.confirmButton)
        d.awaitScreen(MainViewImpl::class.java)
        DonorSetup.clickRow(d, R.id.charityRecyclerView, "Night shelter", R.id.decreaseAmountButton)
        val rows = DonorSetup.texts(d.view(R.id.charityRecyclerView))
        assertTrue("amounts: $rows", rows.any { it.contains("10,00") || it.contains("10.00") } && rows.any { it.contains("3,00") || it.contains("3.00") })
        d.click(R.id.donateButton)
        GivingSteps.createPin(d, "2580", MoneyTransferViewImpl::class.java)
        d.awaitScreen(MoneyTransferViewImpl::class.java)
        d.await("receipt") { view<android.view.View>(R.id.moneyTransferReceiptView).isShown }
        assertTrue(DonorSetup.texts(d.view(R.id.moneyTransferReceiptView)).containsAll(listOf("Food bank", "Night shelter")))
        assertEquals(17.0, TestServer.server.balanceOf("member.h7@example.org"), 0.001)

        val transfer = d.activity
        d.click(R.id.moneyTransferNextStepButton)
        d.awaitScreen(MainViewImpl::class.java)
        // Main opens in a new task (CLEAR_TASK): Android destroys the screens of the old one.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(transfer)
        DonorSetup.openGivingTab(d)
        d.click(R.id.donateButton)
        d.awaitScreen(PinViewImpl::class.java)
        DonorSetup.keys(d, "1111")
        d.await("wrong PIN refused") { activity is PinViewImpl && view<android.widget.TextView>(R.id.pinField).text.isEmpty() }
        DonorSetup.keys(d, "2580")
        d.awaitScreen(MoneyTransferViewImpl::class.java)
        DonorSetup.resume(d)
        d.await("second receipt") { view<android.view.View>(R.id.moneyTransferReceiptView).isShown }
        assertEquals(4.0, TestServer.server.balanceOf("member.h7@example.org"), 0.001)
    }
}
