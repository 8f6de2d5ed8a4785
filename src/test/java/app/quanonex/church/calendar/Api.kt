package app.quanonex.church.calendar

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import android.view.ViewGroup
import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowDialog

/** Calls to the stand-in server as another client would make them, and a look over the screen. */
internal object Api {
    private val moshi = Moshi.Builder().build()

    fun call(method: String, path: String, token: String?, json: String? = null, form: Map<String, String>? = null): Any? {
        val body = form?.let { MultipartBody.Builder().setType(MultipartBody.FORM).apply { it.forEach { (k, v) -> addFormDataPart(k, v) } }.build() }
            ?: json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(TestServer.server.baseUrl() + "/api/" + path).method(method, body)
        token?.let { request.header("Authorization", "Bearer $it") }
        OkHttpClient().newCall(request.build()).execute().use {
            val text = it.body!!.string()
            check(it.isSuccessful) { "$method $path -> ${it.code} $text" }
            return if (text.isBlank()) null else moshi.adapter(Any::class.java).fromJson(text)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun token(email: String, password: String): String =
        (call("POST", "v1/session/signin", null, """{"emailAddress":"$email","password":"$password"}""") as Map<String, Any?>)["accessToken"] as String

    /** The id of the home group of the account of [token]. */
    @Suppress("UNCHECKED_CAST")
    fun homeGroupId(token: String): String =
        (call("GET", "v3/groups?isMember=true", token) as List<Map<String, Any?>>).single { it["isHome"] == true }["id"] as String

    /**
     * Resumes an activity the app came back to, as the system does once the screens started over it
     * have finished (the driver starts each screen on its own and leaves the ones below resumed).
     */
    fun resume(activity: Activity) {
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(activity)
            callActivityOnResume(activity)
        }
    }

    /** A new member signs in, opens the event form with the calendar tab's "+" and types [title]. */
    fun newEvent(email: String, title: String): AppDriver {
        TestServer.server.seedMember(email, "Secret123!")
        val d = GroupSetup.signIn(email, "Secret123!")
        d.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.main_navigation_calendar
        d.await("create button") { view<View>(R.id.createEventFrameLayout).isShown }
        d.click(R.id.createEventContainer)
        d.awaitScreen(CreateOrEditEventViewActivity::class.java)
        listOf(R.id.titleTextField, R.id.startDateTextView, R.id.startTimeTextView).forEach { AppDriver.checkTappable(d.view(it)) }
        return d.type(R.id.titleTextField, title)
    }

    /** The shown views under [root] that [test] accepts. */
    /** On an event's page: Delete, then the option picked (which occurrences) and its confirmation. */
    fun deleteEvent(d: AppDriver, option: Int) {
        d.menu(R.id.event_detail_delete_event)
        d.await("delete options") { ShadowDialog.getLatestDialog().findViewById<View>(option)?.isShown == true }
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        AppDriver.tap(options.findViewById<View>(option)!!)
        AppDriver.tap(options.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    fun find(root: View, test: (View) -> Boolean): List<View> =
        (if (root.isShown && test(root)) listOf(root) else emptyList()) +
            if (root is ViewGroup) (0 until root.childCount).flatMap { find(root.getChildAt(it), test) } else emptyList()

    fun withText(root: View, text: String): List<View> = find(root) { it is TextView && it.text.toString() == text }
}
