package app.quanonex.church.post

import android.view.View
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.main.MainViewImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.quanonex.church.notifications.push.PushNotificationServiceImpl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@RunWith(ProvidersRunner::class)
class PostFeedTest {
    companion object {
        /** A call to the stand-in server as another client would make it; answers the body. */
        fun call(method: String, path: String, token: String?, json: String? = null, form: Map<String, String>? = null): String {
            val body = when {
                json != null -> json.toRequestBody("application/json".toMediaType())
                form != null -> MultipartBody.Builder().setType(MultipartBody.FORM)
                    .apply { form.forEach { (k, v) -> addFormDataPart(k, v) } }.build()
                else -> null
            }
            val request = Request.Builder().url(TestServer.server.baseUrl() + "/api/" + path).method(method, body)
                .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
            OkHttpClient().newCall(request).execute().use {
                val text = it.body!!.string()
                check(it.isSuccessful) { "$method $path -> ${it.code} $text" }
                return text
            }
        }

        fun tokenFor(email: String, password: String): String =
            JSONObject(call("POST", "v1/session/signin", null, JSONObject(mapOf("emailAddress" to email, "password" to password)).toString()))
                .getString("accessToken")

        /** A confirmed, approved member with a profile; answers an access token of theirs. */
        fun member(email: String, first: String, last: String): String {
            val id = TestServer.server.seedMember(email, "Correct-horse1")
            val token = tokenFor(email, "Correct-horse1")
            call("PATCH", "v1/users/$id", token, JSONObject(mapOf("firstName" to first, "lastName" to last)).toString())
            return token
        }

        fun texts(v: View): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }

        /** The views under [root] that pass [test], depth first. */
        fun views(root: View, test: (View) -> Boolean): List<View> =
            (if (test(root)) listOf(root) else emptyList()) +
                (if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), test) } else emptyList())

        /** Whether a post in [list] still shows as uploading: the server's post has not yet replaced it. */
        fun uploading(list: View) = views(list) { it is PostConceptView && it.isShown }.isNotEmpty()

        /** The row of the list [listId] that shows [text]. */
        fun row(d: AppDriver, listId: Int, text: String): View {
            val list = d.view<androidx.recyclerview.widget.RecyclerView>(listId)
            return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
        }

        /** Where [v] is shown in its window. */
        fun box(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }

        /** Clicks the view [id] inside the row of list [listId] that shows [text]. */
        fun clickInRow(d: AppDriver, listId: Int, text: String, id: Int) {
            AppDriver.tap(row(d, listId, text).findViewById<View>(id))
            d.settle()
        }

        /** A finger's tap in the middle of [v]: down, then up at the same place (reaches listeners a view hands to an inner one). */
        fun tap(v: View) {
            AppDriver.checkTappable(v)
            val t = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                val e = android.view.MotionEvent.obtain(t, t, action, v.width / 2f, v.height / 2f, 0)
                v.dispatchTouchEvent(e)
                e.recycle()
            }
        }

        /**
         * Signs in from the launcher (AppDriver.signIn), then ends the screens that the main screen's
         * FLAG_ACTIVITY_CLEAR_TASK start cleared, as Android does (the driver only forgets them): the
         * launcher's main screen would otherwise stay resumed and keep observing the app's data.
         */
        fun signIn(email: String): AppDriver {
            val created = ArrayList<android.app.Activity>()
            AppDriver.watchActivities({ created += it }, { created -= it })
            val d = AppDriver().signIn(email, "Correct-horse1")
            val system = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()
            created.filter { it !== d.activity }.forEach {
                it.finish()
                system.callActivityOnPause(it)
                system.callActivityOnStop(it)
                system.callActivityOnDestroy(it)
            }
            return d.settle()
        }

        fun homeGroupId(token: String): String = JSONArray(call("GET", "v3/groups?isMember=true", token)).getJSONObject(0).getString("id")

        fun postMessages(token: String, groupId: String): List<String> {
            val posts = JSONArray(call("GET", "v8/posts?limit=20&groupId=$groupId", token))
            return (0 until posts.length()).map { posts.getJSONObject(it) }.map { if (it.isNull("message")) "" else it.getString("message") }
        }
    }

    /**
     * C1: a signed-in member lands on the main screen with its five tabs, My church selected, showing its feed page.
     * D1: the feed shows another member's post.
     * C2: on entering the foreground the app sends the device's statistics; a new push token from Firebase is sent as the device token.
     */
    @Test
    fun mainScreenShowsFiveTabsWithMyChurchSelected() {
        val writer = member("writer.c1@example.org", "Wim", "Writer")
        member("reader.c1@example.org", "Rita", "Reader")
        val group = homeGroupId(writer)
        call("POST", "v7/posts", writer, form = mapOf("groupId" to group, "message" to "Choir practice moves to Thursday"))

        val d = AppDriver().signIn("reader.c1@example.org", "Correct-horse1")
        val main = d.awaitScreen(MainViewImpl::class.java)
        val nav = d.view<BottomNavigationView>(R.id.bottomNavigationView)
        val visible = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
        assertEquals(
            listOf(R.id.main_navigation_my_church, R.id.main_navigation_calendar, R.id.main_navigation_giving,
                R.id.main_navigation_church_member_list, R.id.main_navigation_discover), visible)
        assertEquals(R.id.main_navigation_my_church, nav.selectedItemId)
        assertTrue("My church's feed page is shown", main.findViewById<View>(R.id.postsRecyclerView)?.isShown == true)
        assertTrue(postMessages(writer, group).contains("Choir practice moves to Thursday"))
        d.await("the other member's post in the feed") { texts(main.findViewById(R.id.postsRecyclerView)).contains("Choir practice moves to Thursday") }
        val post = row(d, R.id.postsRecyclerView, "Choir practice moves to Thursday")
        val (avatar, name, message, comment) = listOf(R.id.postCreatorThumbnailView, R.id.postCreatorTextView, R.id.rowPostMessageTextView, R.id.postToolbarCreateCommentButton).map { box(post.findViewById(it)) }
        assertTrue("avatar left, name beside it, message below, a small comment button", name.left >= avatar.right && message.top >= avatar.bottom && comment.width() < post.width / 2)

        val server = TestServer.server
        d.await("device statistics sent") { server.deviceStatistics().any { it["userId"] == server.userIdFor("reader.c1@example.org") } }
        Robolectric.buildService(PushNotificationServiceImpl::class.java).create().get().onNewToken("fcm-token-c2")
        d.await("device token sent") { server.deviceTokensFor("reader.c1@example.org").containsValue("fcm-token-c2") }
    }
}
