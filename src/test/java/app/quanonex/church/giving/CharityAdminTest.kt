package app.quanonex.church.giving

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityViewImpl
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationViewImpl
import app.quanonex.church.main.giving.pin.repeat.RepeatPinViewImpl
import app.quanonex.church.post.PostFeedTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProvidersRunner::class)
@Config(qualifiers = "w400dp-h1600dp") // the Giving tab's pager gets room below its buttons
class CharityAdminTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestServer.server
        }
    }

    /** H4: an admin adds a charity from the Giving tab, setting up a giving PIN first (pin, repeat, confirmation). */
    @Test
    fun adminCreatesCharityAfterSettingPin() {
        TestServer.server.seedAdmin("h4-admin@example.org", "Secret123!")
        val d = AppDriver().signIn("h4-admin@example.org", "Secret123!")
        d.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_giving
        try { d.await("add-charity row") { addCharityRow(this) != null } } catch (e: Throwable) { dump(d.activity.window.decorView, ""); throw e }
        addCharityRow(d)!!.performClick()
        d.settle()
        d.awaitScreen(PinViewImpl::class.java)
        pin(d, R.id.pinField, "2580")
        d.awaitScreen(RepeatPinViewImpl::class.java)
        pin(d, R.id.repeatPinField, "2580")
        d.awaitScreen(PinConfirmationViewImpl::class.java)
        d.click(R.id.pinConfirmationConfirmationButton)
        d.awaitScreen(CreateOrEditCharityViewImpl::class.java)
        d.view<TextField>(R.id.createOrEditCharityNameTextField).text = "Food bank"
        d.view<TextField>(R.id.createOrEditCharityDescriptionTextField).text = "Groceries for families"
        d.settle()
        shadowOf(d.activity).clickMenuItem(R.id.view_create_or_edit_charity_menu_finish)
        d.await("charity on server") { charities().any { it == "Food bank" } }
    }

    private fun charities(): List<String> {
        val list = JSONObject(PostFeedTest.call("GET", "v3/giving/charities", PostFeedTest.tokenFor("h4-admin@example.org", "Secret123!")))
            .getJSONArray("charities")
        return (0 until list.length()).map { list.getJSONObject(it).getString("name") }
    }

    private fun addCharityRow(d: AppDriver): View? {
        val list = d.activity.findViewById<RecyclerView>(R.id.charityRecyclerView) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it is TextView && it.text.toString() == "Add charity" && it.isShown }
    }

    /** Enters [digits] into a PIN field one at a time, as its numeric keypad does. */
    private fun pin(d: AppDriver, field: Int, digits: String) {
        for (i in 1..digits.length) d.type(field, digits.take(i))
    }

    private fun dump(v: View, ind: String) {
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        println(ind + v.javaClass.simpleName + " " + id + " vis=" + v.visibility + " " + v.width + "x" + v.height + " " + ((v as? TextView)?.text ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
    }

    private fun find(v: View, test: (View) -> Boolean): View? = when {
        test(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), test) }
        else -> null
    }
}
