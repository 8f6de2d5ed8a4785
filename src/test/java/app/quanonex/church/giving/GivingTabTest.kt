/*
 * Seeds two charities, one fundraiser and a 12.5 deposit. It then checks that the Giving tab lists
 * both charities, shows the balance and adds one tab for the fundraiser, and that the server still
 * holds the same balance.
 */
package app.quanonex.church.giving

import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.group.GroupSetup
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class GivingTabTest {
    /** H1: the Giving tab shows the member's balance, the charities an admin created and a tab per fundraiser. */
    @Test
    fun givingTabShowsBalanceCharitiesAndFundraisers() {
        val admin = DonorSetup.account("admin.h1@example.org", admin = true)
        DonorSetup.charity(admin, "Food bank")
        DonorSetup.charity(admin, "Night shelter")
        DonorSetup.fundraiser(admin, "New organ")
        val member = DonorSetup.account("member.h1@example.org")
        DonorSetup.deposit(member, 12.5)

        val d = GroupSetup.signIn("member.h1@example.org", DonorSetup.PASSWORD)
        DonorSetup.openGivingTab(d)
        d.await("both charities listed") { DonorSetup.texts(view(R.id.charityRecyclerView)).containsAll(listOf("Food bank", "Night shelter")) }
        val balance = d.view<TextView>(R.id.charityPageBalanceTextView).text.toString()
        // Either decimal separator is accepted, because the formatted balance depends on the
        // locale: "12,50" or "12.50".
        assertTrue("balance shown: $balance", balance.contains("12,50") || balance.contains("12.50"))
        val tabs = d.view<TabLayout>(R.id.tabLayout)
        // Two tabs means the charity page plus one tab for the single fundraiser.
        d.await("fundraiser tab") { tabs.tabCount == 2 }
        assertEquals("New organ", tabs.getTabAt(1)!!.text.toString())
        // A delta of 0.001 avoids comparing doubles exactly.
        assertEquals(12.5, TestServer.server.balanceOf("member.h1@example.org"), 0.001)
    }
}
