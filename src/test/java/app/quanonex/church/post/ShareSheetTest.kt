/*
 * Opens the share sheet twice on the same feed post. The first time it copies the link, which is
 * read back from the system clipboard and checked to end with the group and post ids. The second
 * time it picks the first group offered; that leads to the create-post screen with the shared post
 * embedded. After the new post is finished, the server must hold a post with the new message whose
 * sharedPostId is the original post's id.
 */
package app.quanonex.church.post

import app.quanonex.church.AppDriver
import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.post.PostFeedTest.Companion.call
import app.quanonex.church.post.PostFeedTest.Companion.clickInRow
import app.quanonex.church.post.PostFeedTest.Companion.homeGroupId
import app.quanonex.church.post.PostFeedTest.Companion.member
import app.quanonex.church.post.PostFeedTest.Companion.signIn
import app.quanonex.church.post.PostFeedTest.Companion.tap
import app.quanonex.church.post.PostFeedTest.Companion.texts
import app.quanonex.church.post.creatoredit.CreateOrEditPostActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(ProvidersRunner::class)
class ShareSheetTest {
    /**
     * M4: from a post in the feed, the share sheet copies the post's link to the clipboard; chosen again, it shares the
     * post in a group: the create-post page shows the shared post, and the new post refers to it on the server.
     */
    @Test
    fun copyLinkAndShareInAGroup() {
        val writer = member("writer.m4@example.org", "Wim", "Writer")
        val reader = member("reader.m4@example.org", "Rita", "Reader")
        val group = homeGroupId(writer)
        val postId = JSONObject(call("POST", "v7/posts", writer, form = mapOf("groupId" to group, "message" to "Harvest festival photos")))
            .getString("id")

        val d = signIn("reader.m4@example.org")
        d.await("post in the feed") { texts(view(R.id.postsRecyclerView)).contains("Harvest festival photos") }
        clickInRow(d, R.id.postsRecyclerView, "Harvest festival photos", R.id.postToolbarShareButton)
        // The share sheet is a dialog, so it is taken from ShadowDialog as the latest dialog, not
        // from the activity's views; the !! fails the test if no dialog appeared.
        var sheet = ShadowDialog.getLatestDialog()!!
        tap(sheet.findViewById(R.id.share_sheet_copy_button))
        d.settle()
        val clipboard = d.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // Only the end of the link is checked: the query must end with the group id followed by
        // the post id, in that order.
        assertEquals(true, link.endsWith("?groupId=$group&postId=$postId"))

        clickInRow(d, R.id.postsRecyclerView, "Harvest festival photos", R.id.postToolbarShareButton)
        // Looked up again after reopening, so the groups list is read from the dialog now shown.
        sheet = ShadowDialog.getLatestDialog()!!
        val groups = sheet.findViewById<RecyclerView>(R.id.share_sheet_first_recyclerview)
        // The groups list fills later, so the test waits for at least one row before tapping the
        // first.
        d.await("my group offered") { groups.childCount > 0 }
        AppDriver.tap(groups.getChildAt(0))
        d.settle()
        d.awaitScreen(CreateOrEditPostActivity::class.java)
        d.await("shared post shown") { texts(view(R.id.sharedPostView)).contains("Harvest festival photos") }
        d.type(R.id.messageTextField, "Look at these")
        d.menu(R.id.createOrEditPostFinishButton)
        d.awaitScreen(MainViewImpl::class.java)
        // Each poll fetches up to 20 of the group's posts with the reader's token and needs one
        // post with both the new message and a sharedPostId equal to the original id; either alone
        // is not enough.
        d.await("shared post on the server") {
            val posts = JSONArray(call("GET", "v8/posts?limit=20&groupId=$group", reader))
            (0 until posts.length()).map { posts.getJSONObject(it) }
                .any { it.optString("message") == "Look at these" && it.optString("sharedPostId") == postId }
        }
    }
}
