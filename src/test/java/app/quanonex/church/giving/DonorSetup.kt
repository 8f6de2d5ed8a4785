package app.quanonex.church.giving

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountActivity
import app.quanonex.church.post.PostFeedTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray
import org.json.JSONObject
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Set-up for the giving tests: accounts, charities, fundraisers and balance made directly on the
 * stand-in server (what an admin or the member did before), and the Giving tab opened as a user does.
 */
internal object DonorSetup {
    const val PASSWORD = "Correct-horse1"

    fun call(method: String, path: String, token: String?, json: String? = null, form: Map<String, String>? = null): String =
        PostFeedTest.call(method, path, token, json, form)

    /** A confirmed, approved member (or church admin) with a name; answers an access token of theirs. */
    fun account(email: String, admin: Boolean = false): String {
        if (admin) TestServer.server.seedAdmin(email, PASSWORD) else TestServer.server.seedMember(email, PASSWORD)
        return JSONObject(call("POST", "v1/session/signin", null, JSONObject(mapOf("emailAddress" to email, "password" to PASSWORD)).toString()))
            .getString("accessToken")
    }

    fun charity(adminToken: String, name: String): String =
        JSONObject(call("POST", "v2/giving/charities", adminToken, JSONObject(mapOf("name" to name, "description" to "About $name")).toString())).getString("id")

    fun fundraiser(adminToken: String, name: String): String =
        JSONObject(call("POST", "v1/giving/fundraisers", adminToken, form = mapOf("name" to name, "description" to "Help $name"))).getString("_id")

    /** Tops up the member's balance as if paid before through the payment provider. */
    fun deposit(token: String, amount: Double) {
        call("POST", "v1/giving/transactions", token, JSONArray(listOf(mapOf("type" to "BALANCE_DEPOSIT", "amount" to amount, "paymentMethod" to "IDEAL"))).toString())
        TestServer.server.completePayment(TestServer.server.lastExternalTransactionKey())
    }

    /** Taps the Giving tab of the main screen and waits until its charity list has loaded. */
    fun openGivingTab(d: AppDriver): AppDriver {
        val nav = d.view<BottomNavigationView>(R.id.bottomNavigationView)
        if (nav.selectedItemId != R.id.main_navigation_giving) nav.selectedItemId = R.id.main_navigation_giving
        return d.await("charities loaded") { activity.findViewById<View>(R.id.charityRecyclerView)?.let { texts(it).isNotEmpty() } == true }
    }

    /** Types digits on the numeric keypad shown. */
    fun keys(d: AppDriver, digits: String): AppDriver {
        val ids = intArrayOf(R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9)
        digits.forEach { d.click(ids[it - '0']) }
        return d
    }

    /** The screen above closed: Android pauses and resumes the one shown again, the driver does not. */
    fun resume(d: AppDriver): AppDriver {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(d.activity); callActivityOnResume(d.activity) }
        return d.settle()
    }

    /** Taps the row of [list] that shows [text], or the view [id] in that row. */
    fun clickRow(d: AppDriver, list: Int, text: String, id: Int = View.NO_ID): AppDriver {
        val recycler = d.view<ViewGroup>(list)
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { text in texts(it) }
        AppDriver.tap(if (id == View.NO_ID) row else row.findViewById(id))
        return d.settle()
    }

    /** On an amount page, types more than the 7,500 limit: [message] shows with the limit; the keypad's delete key clears the amount. */
    fun typeOverLimit(d: AppDriver, message: Int): AppDriver {
        keys(d, "7501")
        d.await("limit message") { GivingSteps.shown(this, activity.getString(message, 7500f.formatAsCurrency())) }
        repeat(3) { d.click(R.id.keyRemove) }
        return d
    }

    /** On the amount page, the text after the amount shows [text] (a string id), clear of the label above the amount. */
    fun afterAmount(d: AppDriver, text: Int) {
        val after = d.view<TextView>(R.id.descriptionAfterAmountTextView)
        check(after.isShown && after.text.toString() == d.activity.getString(text)) { "after the amount: ${after.text}" }
        check(!android.graphics.Rect.intersects(PostFeedTest.box(after), PostFeedTest.box(d.view(R.id.descriptionBeforeAmountTextView)))) { "over the label" }
    }

    /** On the amount page, types [digits] on its keypad and continues. */
    fun enterAmount(d: AppDriver, digits: String): AppDriver {
        d.awaitScreen(EnterTransactionAmountActivity::class.java)
        keys(d, digits)
        d.await("amount accepted") { view<View>(R.id.continueButton).isEnabled }
        return d.click(R.id.continueButton)
    }

    /** Picks [method] in the payment-method [list] shown and continues to the payment page: answers its key. */
    fun payWith(d: AppDriver, method: String, list: Int = R.id.paymentMethodsRecyclerView): String {
        d.await("payment methods") { texts(view(list)).contains(method) }
        clickRow(d, list, method)
        d.await("continue enabled") { view<View>(R.id.continueButton).isEnabled }
        d.click(R.id.continueButton)
        return paymentKey(d)
    }

    /** The member pays on the payment page and comes back to the app's receipt. */
    fun payAndReturn(d: AppDriver, key: String): AppDriver {
        TestServer.server.completePayment(key)
        returnFromPayment(d, key)
        return d.await("receipt") { view<View>(R.id.moneyTransferReceiptView).isShown }
    }

    /** Waits for the app to open a payment page (in the browser): answers its externalTransactionKey. */
    fun paymentKey(d: AppDriver): String {
        d.await("payment page opened") { external.any { it.dataString?.contains("/pay/") == true } }
        val page = d.external.first { it.dataString?.contains("/pay/") == true }
        d.external.remove(page)
        return page.data!!.lastPathSegment!!
    }

    /** Follows the payment page's link back to the app's transfer page, as the browser does after paying. */
    fun returnFromPayment(d: AppDriver, key: String): AppDriver {
        val page = OkHttpClient().newCall(Request.Builder().url(TestServer.server.baseUrl() + "/pay/" + key).build()).execute().use { it.body!!.string() }
        val back = Regex("href=\"(app\\.quanonex\\.pknhghg://payment[^\"]*)\"").find(page)!!.groupValues[1]
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(back))
            .addCategory(android.content.Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        d.start(link.setClassName(app, target.name)).awaitScreen(MoneyTransferViewImpl::class.java)
        return d
    }

    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
