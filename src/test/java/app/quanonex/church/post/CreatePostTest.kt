/*
 * Runs a post's whole life in the app against the test server. The member creates it from the My
 * church feed, edits it from the post's page, then deletes it after confirming in a dialog. After
 * each UI step the test waits on two sides: on the server, through postMessages with the member's
 * token, and in the feed, until no uploading row is left. The member's home group already holds
 * one post whose message reads back as empty, so every expected list ends with "". The covered
 * main screen's lifecycle is driven by hand through the instrumentation, following the steps
 * Android takes when the form covers it and when Finish replaces it.
 */
package app.quanonex.church.post

import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.post.PostFeedTest.Companion.homeGroupId
import app.quanonex.church.post.PostFeedTest.Companion.member
import app.quanonex.church.post.PostFeedTest.Companion.postMessages
import app.quanonex.church.post.PostFeedTest.Companion.texts
import app.quanonex.church.post.PostFeedTest.Companion.uploading
import app.quanonex.church.post.PostFeedTest.Companion.clickInRow
import app.quanonex.church.post.PostFeedTest.Companion.signIn
import app.quanonex.church.post.detail.PostDetailActivity
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import app.quanonex.church.post.creatoredit.CreateOrEditPostActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class CreatePostTest {
    /**
     * D2: a member writes a post from My church's create-post button; it is stored on the server and shown in the feed.
     * Then, on the post's page, edits it (D2) and deletes it after confirming (D3).
     */
    @Test
    fun createEditAndDeleteAPost() {
        val token = member("author.d2@example.org", "Aart", "Author")
        val d = signIn("author.d2@example.org")
        // A shown create-post button marks the feed as loaded; the null-safe call treats a button
        // that is not found yet as not shown.
        d.await("feed loaded") { activity.findViewById<android.view.View>(R.id.createPostButton)?.isShown == true }
        val system = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()
        // Kept so this main screen can be paused and stopped now, then ended once Finish has
        // brought up a new main screen.
        val oldMain = d.activity
        d.click(R.id.createPostButton)
        d.awaitScreen(CreateOrEditPostActivity::class.java)
        system.run { callActivityOnPause(oldMain); callActivityOnStop(oldMain) } // Android's steps: the form covers the main screen …
        // Each of the four controls on the opened form must be tappable before anything is typed.
        listOf(R.id.selectGroupButtonView, R.id.messageTextField, R.id.selectMediaButton, R.id.selectPdfButton).forEach { AppDriver.checkTappable(d.view(it)) } // group, text, media and PDF
        d.type(R.id.messageTextField, "Soup kitchen needs helpers on Saturday")
        // Finish is a menu item, so it is triggered through the menu rather than by clicking a
        // view.
        d.menu(R.id.createOrEditPostFinishButton)
        d.awaitScreen(MainViewImpl::class.java)
        oldMain.finish(); system.callActivityOnDestroy(oldMain) // … and Finish's CLEAR_TOP start ends it once the new one has resumed
        val group = homeGroupId(token)
        d.await("post on the server") { postMessages(token, group).contains("Soup kitchen needs helpers on Saturday") }
        d.await("post in the feed") { texts(view(R.id.postsRecyclerView)).contains("Soup kitchen needs helpers on Saturday") && !uploading(view(R.id.postsRecyclerView)) }
        // Once the waits pass, the list is exact: the new post comes first, then the group's
        // opening post with its empty message.
        assertEquals(listOf("Soup kitchen needs helpers on Saturday", ""), postMessages(token, group)) // and the group's opening post

        clickInRow(d, R.id.postsRecyclerView, "Soup kitchen needs helpers on Saturday", R.id.rowPostButton)
        d.awaitScreen(PostDetailActivity::class.java)
        d.await("post page loaded") { texts(view(R.id.recyclerView)).contains("Soup kitchen needs helpers on Saturday") }
        // Edit opens the same form, and the next check shows it is prefilled with the current
        // message.
        d.menu(R.id.post_detail_edit_post)
        d.awaitScreen(CreateOrEditPostActivity::class.java)
        assertEquals("Soup kitchen needs helpers on Saturday", d.view<android.widget.TextView>(R.id.messageTextField).text.toString())
        d.type(R.id.messageTextField, "Soup kitchen needs helpers on Sunday")
        d.menu(R.id.createOrEditPostFinishButton)
        // The server must show the edit in place of the old message, still two posts, so editing
        // does not add a post.
        d.await("edit on the server") { postMessages(token, group) == listOf("Soup kitchen needs helpers on Sunday", "") }
        d.awaitScreen(MainViewImpl::class.java)
        d.await("edit shown in the feed") { texts(view(R.id.postsRecyclerView)).contains("Soup kitchen needs helpers on Sunday") && !uploading(view(R.id.postsRecyclerView)) }

        clickInRow(d, R.id.postsRecyclerView, "Soup kitchen needs helpers on Sunday", R.id.rowPostButton)
        d.awaitScreen(PostDetailActivity::class.java)
        d.await("post page loaded") { texts(view(R.id.recyclerView)).contains("Soup kitchen needs helpers on Sunday") }

        d.menu(R.id.post_detail_delete_post)
        // The delete action opens an AlertDialog; tapping its positive button confirms.
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        AppDriver.tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        d.awaitScreen(MainViewImpl::class.java)
        // Only the group's opening post is left once the deletion has reached the server.
        d.await("post gone from the server") { postMessages(token, group) == listOf("") }
        d.await("post gone from the feed") { !texts(view(R.id.postsRecyclerView)).contains("Soup kitchen needs helpers on Sunday") }
    }
}

