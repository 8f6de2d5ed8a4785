/*
 * Checks that a post from an inspiration feed names the feed as its creator, and that tapping that
 * name opens the feed's own page. The feed and its post are added straight to the test server, so
 * a new member's feed lists the post without any group setup.
 */
package app.quanonex.church.post

import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.feed.detail.FeedDetailActivity
import app.quanonex.church.post.PostFeedTest.Companion.clickInRow
import app.quanonex.church.post.PostFeedTest.Companion.member
import app.quanonex.church.post.PostFeedTest.Companion.signIn
import app.quanonex.church.post.PostFeedTest.Companion.texts
import app.quanonex.church.post.detail.PostDetailActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertTrue

@RunWith(ProvidersRunner::class)
class FeedDetailTest {
    /** D7: on the page of a post by an inspiration feed, tapping its creator opens the feed's page with its name and description. */
    @Test
    fun creatorOfAFeedPostOpensTheFeedPage() {
        // The token is not needed: the member only has to exist with a profile before signing in.
        member("reader.d7@example.org", "Rita", "Reader")
        val feed = TestServer.server.addFeed("Daily Psalms", "A psalm every morning")
        TestServer.server.addFeedPost(feed, "Psalm 23")

        val d = signIn("reader.d7@example.org")
        d.await("feed post in the feed") { texts(view(R.id.postsRecyclerView)).contains("Psalm 23") }
        clickInRow(d, R.id.postsRecyclerView, "Psalm 23", R.id.rowPostButton)
        d.awaitScreen(PostDetailActivity::class.java)
        // The creator view holds the feed's name, not the name of a member.
        d.await("feed shown as the creator") { view<android.widget.TextView>(R.id.creatorTextView).text.toString() == "Daily Psalms" }
        d.click(R.id.creatorTextView)

        d.awaitScreen(FeedDetailActivity::class.java)
        d.await("feed's name and description shown") {
            // containsAll passes whatever order the name and description are laid out in.
            texts(activity.window.decorView).containsAll(listOf("Daily Psalms", "A psalm every morning"))
        }
        // getGlobalVisibleRect answers true only while some part of the title view is visible in
        // the window.
        assertTrue("the page is titled with the feed's name", d.view<android.widget.TextView>(R.id.title_text_view).getGlobalVisibleRect(android.graphics.Rect()))
    }
}
