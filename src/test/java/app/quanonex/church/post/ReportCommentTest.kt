/*
 * Checks reporting a comment from the post page. Setup runs through server calls as the writer: a
 * post in the writer's home group and one comment on it. A second member then signs in and works
 * only through the UI: opens the post from its feed row, opens the comment's more menu, picks
 * report, enters a reason and sends it. Finally the server's recorded reports are matched by
 * reason text, and the match must carry the writer's user id.
 */
package app.quanonex.church.post

import android.view.View
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.post.PostFeedTest.Companion.call
import app.quanonex.church.post.PostFeedTest.Companion.clickInRow
import app.quanonex.church.post.PostFeedTest.Companion.homeGroupId
import app.quanonex.church.post.PostFeedTest.Companion.member
import app.quanonex.church.post.PostFeedTest.Companion.signIn
import app.quanonex.church.post.PostFeedTest.Companion.tap
import app.quanonex.church.post.PostFeedTest.Companion.texts
import app.quanonex.church.post.detail.PostDetailActivity
import app.quanonex.church.reportugc.ReportUGCViewImpl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class ReportCommentTest {
    /** D6: a member opens a comment's menu on the post page and reports the comment; its writer is reported. */
    @Test
    fun reportACommentFromItsMenu() {
        val writer = member("writer.d6c@example.org", "Wim", "Writer")
        // The reader only needs to exist; the UI sign-in below uses just the email, so its token
        // is not kept.
        member("reader.d6c@example.org", "Rita", "Reader")
        val group = homeGroupId(writer)
        // The post goes to v7 as form fields, while the comment below goes to v3 as a JSON body;
        // the returned id ties the comment to this post.
        val postId = JSONObject(call("POST", "v7/posts", writer, form = mapOf("groupId" to group, "message" to "Sunday lunch")))
            .getString("id")
        call("POST", "v3/comments", writer, JSONObject(mapOf("postId" to postId, "message" to "Pay me first")).toString())
        val server = TestServer.server

        val d = signIn("reader.d6c@example.org")
        d.await("post in the feed") { texts(view(R.id.postsRecyclerView)).contains("Sunday lunch") }
        clickInRow(d, R.id.postsRecyclerView, "Sunday lunch", R.id.rowPostButton)
        d.awaitScreen(PostDetailActivity::class.java)
        d.await("comment shown") { texts(view(R.id.recyclerView)).contains("Pay me first") }
        clickInRow(d, R.id.recyclerView, "Pay me first", R.id.more_button)
        d.await("comment menu shown") { view<View>(R.id.report_item).isShown }

        tap(d.view(R.id.report_item))
        d.settle()
        d.awaitScreen(ReportUGCViewImpl::class.java)
        // The reason is set on the field directly rather than typed; settle lets the screen react
        // before the send item is pressed.
        d.view<TextField>(R.id.reportUGCTextField).text = "Asks for money"
        d.settle()
        d.menu(R.id.report_ugc_send)
        d.await("report sent") { server.ugcReports().any { it["reason"] == "Asks for money" } }
        // The report is found by its reason, so single fails if none or several match; its userId
        // must be the writer's, not that of the reader who sent it.
        assertEquals(server.userIdFor("writer.d6c@example.org"), server.ugcReports().single { it["reason"] == "Asks for money" }["userId"])
        // The hidden reason field is the UI's sign that sending has finished.
        d.await("reason field hidden after sending") { !view<View>(R.id.reportUGCTextField).isShown }
    }
}
