package app.quanonex.church.post

import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.post.PostFeedTest.Companion.homeGroupId
import app.quanonex.church.post.PostFeedTest.Companion.member
import app.quanonex.church.post.PostFeedTest.Companion.postMessages
import app.quanonex.church.post.PostFeedTest.Companion.texts
import app.quanonex.church.post.creatoredit.CreateOrEditPostActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProvidersRunner::class)
class CreatePostTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestServer.server
        }
    }

    /** Taps the toolbar's menu item [id], which must be enabled, as the user would. */
    private fun menu(d: AppDriver, id: Int) {
        val toolbar = toolbars(d.activity.window.decorView).first { it.menu.findItem(id) != null }
        assertTrue(toolbar.menu.findItem(id).isEnabled)
        toolbar.menu.performIdentifierAction(id, 0)
        d.settle()
    }

    private fun toolbars(v: android.view.View): List<androidx.appcompat.widget.Toolbar> = when (v) {
        is androidx.appcompat.widget.Toolbar -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { toolbars(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** D2: a member writes a post from My church's create-post button; it is stored on the server and shown in the feed. */
    @Test
    fun createPostFromMyChurch() {
        val token = member("author.d2@example.org", "Aart", "Author")
        val d = AppDriver().signIn("author.d2@example.org", "Correct-horse1")
        d.await("feed loaded") { activity.findViewById<android.view.View>(R.id.createPostButton)?.isShown == true }
        d.click(R.id.createPostButton)
        d.awaitScreen(CreateOrEditPostActivity::class.java)
        d.type(R.id.messageTextField, "Soup kitchen needs helpers on Saturday")
        menu(d, R.id.createOrEditPostFinishButton)
        d.awaitScreen(MainViewImpl::class.java)
        val group = homeGroupId(token)
        d.await("post on the server") { postMessages(token, group).contains("Soup kitchen needs helpers on Saturday") }
        d.await("post in the feed") { texts(activity.findViewById(R.id.postsRecyclerView)).contains("Soup kitchen needs helpers on Saturday") }
    }
}

