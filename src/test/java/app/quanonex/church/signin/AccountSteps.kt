package app.quanonex.church.signin

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.TestServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Small steps shared by the account tests. */
internal object AccountSteps {
    /** Taps the link in a text view, as a user taps the underlined words. */
    fun clickLink(d: AppDriver, id: Int): AppDriver {
        val view = AppDriver.checkTappable(d.view<TextView>(id)) as TextView
        (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).single().onClick(view)
        return d.settle()
    }

    /** From the launcher: Welcome → e-mail → password, without granting anything; answers the driver on the next page. */
    fun enterCredentials(email: String, password: String): AppDriver {
        val d = AppDriver().enterEmail(email)
        d.awaitScreen(app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl::class.java)
        d.view<app.quanonex.church.common.ui.TextField>(app.quanonex.church.R.id.passwordTextField).text = password
        return d.click(app.quanonex.church.R.id.continueButton)
    }

    /** Taps a settings row (a SingleLineItem takes taps on its inner container). */
    fun clickItem(d: AppDriver, id: Int): AppDriver {
        AppDriver.tap(d.view<android.view.View>(id).findViewById<android.view.View>(app.quanonex.church.R.id.single_line_item_container))
        return d.settle()
    }

    /** From the main screen: profile → settings (gear) → my account. */
    fun openMyAccount(d: AppDriver): AppDriver {
        d.click(app.quanonex.church.R.id.profileButton)
        d.awaitScreen(app.quanonex.church.user.profile.UserProfileActivity::class.java)
        d.click(app.quanonex.church.R.id.settings_button)
        d.awaitScreen(app.quanonex.church.settings.SettingsViewImpl::class.java)
        clickItem(d, app.quanonex.church.R.id.myAccountItem)
        d.awaitScreen(app.quanonex.church.myaccount.MyAccountViewImpl::class.java)
        return d
    }

    /** Whether the stand-in server accepts this password for the address (as another device signing in). */
    fun serverAccepts(email: String, password: String): Boolean {
        val body = JSONObject(mapOf("emailAddress" to email, "password" to password)).toString()
        val request = Request.Builder().url(TestServer.server.baseUrl() + "/api/v1/session/signin")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.isSuccessful }
    }

    /** The HTTP status the stand-in server answers to a call with this access token. */
    fun serverStatus(method: String, path: String, token: String?): Int {
        val request = Request.Builder().url(TestServer.server.baseUrl() + "/api/" + path).method(method, null)
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        return OkHttpClient().newCall(request).execute().use { it.code }
    }

    /** A call to the stand-in server as another client would make it; answers the body. */
    fun call(method: String, path: String, token: String?, json: String?): String {
        val request = Request.Builder().url(TestServer.server.baseUrl() + "/api/" + path)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        return OkHttpClient().newCall(request).execute().use {
            val text = it.body!!.string()
            check(it.isSuccessful) { "$method $path -> ${it.code} $text" }
            text
        }
    }
}
