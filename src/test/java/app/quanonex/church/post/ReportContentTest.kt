/*
 * Checks reporting a whole post from its detail page. The writer's post is created through a
 * server call. A second member signs in, opens the post from the feed and picks report from the
 * detail screen's toolbar menu. The report helper then drives the report screen. The test checks
 * that the server's report, found by its reason, names the post's id.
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
import app.quanonex.church.post.PostFeedTest.Companion.texts
import app.quanonex.church.post.detail.PostDetailActivity
import app.quanonex.church.reportugc.ReportUGCViewImpl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class ReportContentTest {
    /**
     * Call after the report screen has been requested; the helper waits for that screen itself. It
     * returns only once the server holds a report with exactly this reason and the reason field is
     * no longer shown, so callers can read the reports at once.
     */
    private fun report(d: app.quanonex.church.AppDriver, reason: String) {
        d.awaitScreen(ReportUGCViewImpl::class.java)
        d.view<TextField>(R.id.reportUGCTextField).text = reason
        d.settle()
        d.menu(R.id.report_ugc_send)
        d.await("report sent") { TestServer.server.ugcReports().any { it["reason"] == reason } }
        d.await("reason field hidden after sending") { !view<View>(R.id.reportUGCTextField).isShown }
    }

    /** D6: from a post's page a member reports the post through the toolbar menu; the reason field is hidden once sent. */
    @Test
    fun reportAPost() {
        val writer = member("writer.d6@example.org", "Wim", "Writer")
        member("reader.d6@example.org", "Rita", "Reader")
        val group = homeGroupId(writer)
        val postId = JSONObject(call("POST", "v7/posts", writer, form = mapOf("groupId" to group, "message" to "Buy my used car")))
            .getString("id")
        val server = TestServer.server

        val d = signIn("reader.d6@example.org")
        d.await("post in the feed") { texts(view(R.id.postsRecyclerView)).contains("Buy my used car") }
        clickInRow(d, R.id.postsRecyclerView, "Buy my used car", R.id.rowPostButton)
        d.awaitScreen(PostDetailActivity::class.java)
        d.await("post shown") { texts(view(R.id.recyclerView)).contains("Buy my used car") }

        d.menu(R.id.post_detail_report_post)
        report(d, "Selling things is not allowed here")
        // Found by its reason, the report must name this post; single fails if none or several
        // reports match.
        assertEquals(postId, server.ugcReports().single { it["reason"] == "Selling things is not allowed here" }["postId"])
    }
}
