/*
 * Exercises a post's page as a third member: commenting, liking the post and the comment, opening
 * the likers sheet, and replying to a comment, then editing and deleting the reply. Setup uses
 * three accounts. The writer owns the post, and its token is used for every server read. The
 * liker's PRAY like gives the likers sheet a name to list. The reader drives the UI. Each UI step
 * is confirmed on the server through call and on screen through the recycler view's texts. The
 * server checks identify the reader by the user id that the test server holds for that account.
 */
package app.quanonex.church.post

import android.view.View
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.post.PostFeedTest.Companion.call
import app.quanonex.church.post.PostFeedTest.Companion.clickInRow
import app.quanonex.church.post.PostFeedTest.Companion.homeGroupId
import app.quanonex.church.post.PostFeedTest.Companion.member
import app.quanonex.church.post.PostFeedTest.Companion.row
import app.quanonex.church.post.PostFeedTest.Companion.signIn
import app.quanonex.church.post.PostFeedTest.Companion.texts
import app.quanonex.church.post.detail.PostDetailActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class PostDetailTest {
    /**
     * Reads a likes endpoint into a map from user id to reaction type; if one user appears twice,
     * associate keeps the last entry.
     */
    private fun likers(token: String, path: String): Map<String, String> {
        val list = JSONArray(call("GET", path, token))
        return (0 until list.length()).map { list.getJSONObject(it) }.associate { it.getString("userId") to it.getString("type") }
    }

    /**
     * D5: from a post in the feed, "write comment" opens the post page, where the member's comment is sent and shown.
     * D4: the member likes the post and the comment; the post's likes row opens the sheet listing who liked it.
     * D5: the member replies to the comment, edits the reply and deletes it.
     */
    @Test
    fun commentAndLikeOnThePostPage() {
        val writer = member("writer.d5@example.org", "Wim", "Writer")
        val liker = member("liker.d5@example.org", "Lena", "Liker")
        member("reader.d5@example.org", "Rita", "Reader")
        val group = homeGroupId(writer)
        // The post is created with a multipart form, and its id is kept for the comment and like
        // endpoints used below.
        val postId = JSONObject(call("POST", "v7/posts", writer, form = mapOf("groupId" to group, "message" to "Bring a dish to share")))
            .getString("id")
        // Lena's PRAY like exists before the reader signs in, so the likers sheet has someone to
        // list.
        call("POST", "v1/posts/$postId/like", liker, JSONObject(mapOf("type" to "PRAY")).toString())
        val reader = TestServer.server.userIdFor("reader.d5@example.org")

        val d = signIn("reader.d5@example.org")
        d.await("post in the feed") { texts(view(R.id.postsRecyclerView)).contains("Bring a dish to share") }
        // The comment button inside the feed row leads to the post page.
        clickInRow(d, R.id.postsRecyclerView, "Bring a dish to share", R.id.postToolbarCreateCommentButton)
        d.awaitScreen(PostDetailActivity::class.java)
        d.await("post's writer shown") { view<android.widget.TextView>(R.id.creatorTextView).text.toString() == "Wim Writer" }

        d.type(R.id.commentEditText, "Count me in")
        d.click(R.id.createCommentButton)
        d.await("comment shown") { texts(view(R.id.recyclerView)).contains("Count me in") }
        val commentRow = row(d, R.id.recyclerView, "Count me in")
        // Layout check: the message's left edge lies at or to the right of the avatar's right
        // edge.
        assertTrue("the comment beside its writer's avatar", PostFeedTest.box(commentRow.findViewById(R.id.message_text_view)).left >= PostFeedTest.box(commentRow.findViewById(R.id.creator_thumbnail_view)).right)
        val comments = JSONArray(call("GET", "v3/comments?postId=$postId", writer))
        // There must be exactly one comment, the one just sent; its id is later expected as the
        // reply's thread root.
        assertEquals(1, comments.length())
        assertEquals("Count me in", comments.getJSONObject(0).getString("message"))
        val commentId = comments.getJSONObject(0).getString("id")

        // The post's toolbar with the like button belongs to the row at position 0.
        d.view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).scrollToPosition(0) // back up to the post
        d.await("post shown") { texts(view(R.id.recyclerView)).contains("Bring a dish to share") }
        AppDriver.tap(d.view<View>(R.id.postToolbarLikeButton), long = true) // the reaction choices open beside the button, not over it
        d.settle()
        val selector = d.view<android.view.ViewGroup>(R.id.likeSelectorView)
        assertTrue(selector.isShown && !android.graphics.Rect.intersects(PostFeedTest.box(selector.getChildAt(0)), PostFeedTest.box(d.view(R.id.postToolbarLikeButton))))
        // A down and an up event are sent straight to the selector at its top-left corner with
        // zero times; the like checked next comes from the plain tap that follows.
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { selector.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        d.settle()
        // The server check below only asks that the reader is among the likers, whatever the
        // reaction type.
        AppDriver.tap(d.view<View>(R.id.postToolbarLikeButton))
        d.await("post liked on the server") { likers(writer, "v2/posts/$postId/likes").containsKey(reader) }
        // The comment row's own like button; its likes are read from the comment likes endpoint.
        clickInRow(d, R.id.recyclerView, "Count me in", R.id.like_button)
        d.await("comment liked on the server") { likers(writer, "v1/comments/$commentId/likes").containsKey(reader) }

        AppDriver.tap(d.view<View>(R.id.postToolbarLikesContainer))
        // The sheet is the latest dialog, and the wait passes once its window shows the liker's
        // full name.
        d.await("likers sheet lists the liker") { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("Lena Liker") } == true }
        ShadowDialog.getLatestDialog().dismiss()

        // D5: a reply to the comment joins its thread; the reply is edited, then deleted after confirming.
        val sent = { JSONArray(call("GET", "v3/comments?postId=$postId", writer)).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
        clickInRow(d, R.id.recyclerView, "Count me in", R.id.reply_button)
        // Replying prefills the field with a tag for the comment's writer, who is the reader here;
        // trim drops the trailing space.
        d.await("the reply starts with the tagged writer") { view<android.widget.TextView>(R.id.commentEditText).text.toString().trim() == "@Rita Reader" }
        d.view<android.widget.EditText>(R.id.commentEditText).text.run { delete(length - 1, length) } // backspacing the space after the tag keeps the tag
        d.settle()
        d.view<android.widget.EditText>(R.id.commentEditText).append(" and my sister")
        d.click(R.id.createCommentButton)
        // sent fetches all of the post's comments on every call; endsWith still matches because
        // the stored message begins with the tag.
        d.await("reply on the server") { sent().any { it.optString("message").endsWith("and my sister") } }
        val reply = sent().single { it.optString("message").endsWith("and my sister") }
        // The reply is stored in the thread of the comment it answers.
        assertEquals(commentId, reply.getString("threadRootCommentId"))
        assertTrue("the tag is sent as a link to the member", reply.getString("message").startsWith("[@Rita Reader]("))
        d.await("reply shown") { texts(view(R.id.recyclerView)).any { it.endsWith("and my sister") } }

        // The row is looked up by the text it actually displays, taken from the list, rather than
        // by the stored message.
        val replyText = texts(d.view(R.id.recyclerView)).first { it.endsWith("and my sister") }
        clickInRow(d, R.id.recyclerView, replyText, R.id.more_button)
        d.await("comment menu shown") { view<View>(R.id.edit_item).isShown }
        // This helper sends a down and an up in the middle of the menu item.
        PostFeedTest.tap(d.view(R.id.edit_item))
        d.settle()
        d.type(R.id.commentEditText, "Count my sister in too")
        d.click(R.id.createCommentButton)
        // The match is on the reply's id, so the edit must change that comment rather than add a
        // new one.
        d.await("edit on the server") { sent().any { it.getString("id") == reply.getString("id") && it.optString("message") == "Count my sister in too" } }
        d.await("edit shown") { texts(view(R.id.recyclerView)).contains("Count my sister in too") }

        clickInRow(d, R.id.recyclerView, "Count my sister in too", R.id.more_button)
        d.await("comment menu shown") { view<View>(R.id.delete_item).isShown }
        PostFeedTest.tap(d.view(R.id.delete_item))
        d.settle()
        AppDriver.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // The exact list check passes only when the original comment alone remains.
        d.await("reply gone from the server") { sent().map { it.getString("id") } == listOf(commentId) }
        d.await("reply gone from the page") { !texts(view(R.id.recyclerView)).contains("Count my sister in too") }
    }
}
