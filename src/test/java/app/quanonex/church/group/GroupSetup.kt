package app.quanonex.church.group

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.AppDriver
import app.quanonex.church.TestServer
import com.squareup.moshi.Moshi
import org.robolectric.shadows.ShadowDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Set-up for the group and calendar tests: accounts with a profile and groups made directly on the
 * stand-in server (what other users did before), and signing in through the app's own screens.
 */
internal object GroupSetup {
    private val moshi = Moshi.Builder().build()
    private val http = OkHttpClient()
    private val api get() = TestServer.server.baseUrl() + "/api/"

    /** A confirmed, approved account with a name; answers its access token. */
    fun account(email: String, password: String, first: String, last: String, admin: Boolean = false): String {
        val server = TestServer.server
        val id = if (admin) server.seedAdmin(email, password) else server.seedMember(email, password)
        val token = call("POST", "v1/session/signin", null, json(mapOf("emailAddress" to email, "password" to password)))["accessToken"] as String
        call("PATCH", "v1/users/$id", token, json(mapOf("firstName" to first, "lastName" to last)))
        return token
    }

    /** Creates a group as the owner of [token]; answers its id. */
    fun createGroup(token: String, name: String, description: String, type: String = "START"): String =
        form("v3/groups", token, "name" to name, "description" to description, "type" to type, "isRestricted" to "false")["id"] as String

    /** Places a post in a group as the owner of [token]. */
    fun createPost(token: String, groupId: String, message: String) {
        form("v7/posts", token, "groupId" to groupId, "message" to message)
    }

    /** A POST with no body as the owner of [token] (another user's action); answers the server's JSON. */
    fun post(path: String, token: String): Any? = send("POST", path, token, "", "application/json")

    /** Adds approved church members to a group, as its admin [token]. */
    fun addMembers(token: String, groupId: String, vararg userIds: String) {
        send("PATCH", "v1/groups/$groupId/members", token, json(mapOf("userIds" to userIds.toList())), "application/json")
    }

    /** Answers the server's JSON for a GET as the owner of [token]. */
    fun get(path: String, token: String): Any? = send("GET", path, token, null, null)

    /** The names of [token]'s own groups, as the server has them. */
    @Suppress("UNCHECKED_CAST")
    fun myGroups(token: String): Map<String, Map<String, Any?>> =
        (get("v3/groups?isMember=true", token) as List<Map<String, Any?>>).associateBy { it["name"] as String }

    /** The ids of the approved members of a group. */
    @Suppress("UNCHECKED_CAST")
    fun memberIds(token: String, groupId: String): Set<String> =
        (get("v1/groups/$groupId/memberids", token) as List<String>).toSet()

    /** All texts shown under [v]. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the list row that shows [text], as a user taps it. */
    fun tapRow(app: AppDriver, text: String) {
        AppDriver.tap(row(app, text))
        app.settle()
    }

    /** The shown list row (a child of a RecyclerView) that shows [text] and holds a view [withId], if given. */
    fun row(app: AppDriver, text: String, withId: Int = 0): View = rowWhere(app, "row $text") { _, row ->
        finds(row, text).isNotEmpty() && (withId == 0 || row.findViewById<View>(withId) != null)
    }

    /** The first list row for which [matches] holds, scrolling the lists on as a user looks for it. */
    fun rowWhere(app: AppDriver, what: String, matches: (RecyclerView, View) -> Boolean): View {
        var found: View? = null
        runCatching {
            app.await(what) {
                val rows = lists(activity.window.decorView).filter { it.isShown }
                    .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) }.filter { matches(list, it) } }
                found = rows.firstOrNull { row -> rows.none { it !== row && it.isDescendantOf(row) } } // the innermost of nested lists
                found != null || false.also { lists(activity.window.decorView).forEach { it.scrollBy(0, 200) } }
            }
        }.onFailure { throw IllegalStateException("${it.message}; shown: ${texts(app.activity.window.decorView)}") }
        return found!!
    }

    private fun View.isDescendantOf(row: View): Boolean = generateSequence(parent as? View) { it.parent as? View }.any { it === row }

    private fun lists(v: View): List<RecyclerView> = when (v) {
        is ViewGroup -> listOfNotNull(v as? RecyclerView) + (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the button titled [text] of the dialog shown last. */
    fun tapDialogButton(app: AppDriver, text: String) {
        app.await("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        AppDriver.tap(finds(ShadowDialog.getLatestDialog().window!!.decorView, text).single())
        app.settle()
    }

    private fun finds(v: View, text: String): List<View> = when {
        v is TextView && v.text.toString() == text && v.isShown -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { finds(v.getChildAt(it), text) }
        else -> emptyList()
    }

    private fun form(path: String, token: String, vararg fields: Pair<String, String>): Map<String, Any?> {
        val boundary = "----groupsetup"
        val body = fields.joinToString("") { (k, v) -> "--$boundary\r\nContent-Disposition: form-data; name=\"$k\"\r\n\r\n$v\r\n" } + "--$boundary--\r\n"
        return call("POST", path, token, body, "multipart/form-data; boundary=$boundary")
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(method: String, path: String, token: String?, body: String?, type: String = "application/json") =
        send(method, path, token, body, type) as Map<String, Any?>

    private fun json(value: Map<String, Any?>) = moshi.adapter(Any::class.java).toJson(value)

    private fun send(method: String, path: String, token: String?, body: String?, type: String?): Any? {
        val request = Request.Builder().url(api + path)
            .method(method, body?.toRequestBody(type!!.toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return moshi.adapter(Any::class.java).fromJson(text)
        }
    }

    /** Starts the app from its launcher and signs in (AppDriver.signIn), failing if the app keeps opening screens. */
    fun signIn(email: String, password: String): AppDriver {
        val created = ArrayList<String>()
        AppDriver.watchActivities({
            created += it.javaClass.simpleName
            check(created.size < 40) { "The app keeps opening screens: $created" }
        })
        return AppDriver().signIn(email, password)
    }
}
