/*
 * Seeds a charity gift dated into last calendar year and a balance top-up dated today. It then
 * checks the giving history rows, the balance, the deductible total and the tax overview. Both
 * payments go straight through the server API and are settled with completePayment, with the
 * server clock moved back for the first and forward again before the second. The private pay()
 * helper takes the payment key from the end of the returned URL.
 */
package app.quanonex.church.giving

import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.main.giving.history.GivingHistoryActivity
import app.quanonex.church.main.giving.history.taxoverview.GivingTaxOverviewActivity
import app.quanonex.church.post.PostFeedTest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import java.time.LocalDate

@RunWith(ProvidersRunner::class)
class GivingHistoryTest {
    /**
     * H14 → H15: a member opens the giving history from the Giving tab: a gift to a charity made last
     * year and a top-up made today, the balance and last year's deductible total; the tax row opens
     * the tax overview with that total.
     */
    @Test
    fun historyShowsPaymentsAndOpensTaxOverview() {
        val server = TestServer.server
        server.seedAdmin("h14-admin@example.org", "Secret123!")
        PostFeedTest.call("POST", "v2/giving/charities", PostFeedTest.tokenFor("h14-admin@example.org", "Secret123!"),
            JSONObject(mapOf("name" to "Church roof", "description" to "New tiles")).toString())
        // Index 0 is only the right charity while "Church roof" is first in the server's list.
        val charityId = JSONObject(PostFeedTest.call("GET", "v3/giving/charities", PostFeedTest.tokenFor("h14-admin@example.org", "Secret123!")))
            .getJSONArray("charities").getJSONObject(0).getString("id")
        server.seedMember("h14-member@example.org", "Secret123!")
        val token = PostFeedTest.tokenFor("h14-member@example.org", "Secret123!")
        // Going back dayOfYear days reaches 31 December of the previous year, and 10 more give 21
        // December. For example, on 5 February dayOfYear is 36, and 46 days back is 21 December.
        val lastYear = Duration.ofDays(LocalDate.now().dayOfYear + 10L)
        server.advanceTime(lastYear.negated())
        pay(token, JSONObject(mapOf("type" to "CONTRIBUTION", "amount" to 12.5, "paymentMethod" to "IDEAL", "charityId" to charityId)))
        // Moving forward by the same span brings the clock back, so the top-up is dated today.
        server.advanceTime(lastYear)
        pay(token, JSONObject(mapOf("type" to "BALANCE_DEPOSIT", "amount" to 20, "paymentMethod" to "IDEAL")))

        val d = AppDriver().signIn("h14-member@example.org", "Secret123!")
        DonorSetup.openGivingTab(d)
        d.click(R.id.historyButton)
        d.awaitScreen(GivingHistoryActivity::class.java)
        d.await("history rows") {
            GivingSteps.shown(this, "Church roof") && GivingSteps.shown(this, 12.5.formatAsCurrency()) && GivingSteps.shown(this, activity.getString(R.string.update_balance))
        }
        // Only the contribution counts toward the tax total, 12.5. The 20 deposit appears only as
        // balance.
        d.await("balance and tax total") { GivingSteps.shown(this, 20.0.formatAsCurrency()) && view<TextView>(R.id.givingHistoryBalanceAndTaxRowTaxAmountTextView).text.toString() == 12.5.formatAsCurrency() }
        d.click(R.id.givingHistoryBalanceAndTaxRowTaxContainer)
        d.awaitScreen(GivingTaxOverviewActivity::class.java)
        // whole = false because the amount sits inside a longer notice text.
        d.await("deductible total in the notice") { GivingSteps.shown(this, 12.5.formatAsCurrency(), whole = false) }
    }

    /** Pays [transaction] with the external provider, which settles it. */
    private fun pay(token: String, transaction: JSONObject) {
        val url = JSONObject(PostFeedTest.call("POST", "v1/giving/transactions", token, JSONArray(listOf(transaction)).toString())).getString("paymentUrl")
        // The key is the text after the last slash; for example, ".../pay/abc" gives "abc".
        TestServer.server.completePayment(url.substringAfterLast('/'))
    }
}
