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
        val view = d.view<TextView>(id)
        (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).single().onClick(view)
        return d.settle()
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
}
