/*
 * Checks the group page as a non-member reaches it from a shared link. openSharedGroup seeds an
 * admin, a group and a member, signs the member in and starts the share screen with a view intent
 * that carries the group id. It waits for the page to show the group's title and returns the
 * driver, the group id and the admin token. The test then checks that the title is laid out, and
 * checks the description and the join button.
 */
package app.quanonex.church.group

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.share.ShareViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** E1: the group page, reached as a member does: a shared group link. */
@RunWith(ProvidersRunner::class)
class GroupDetailTest {
    private fun openSharedGroup(tag: String): Triple<app.quanonex.church.AppDriver, String, String> {
        // [tag] goes into every email and the group name, so callers with different tags never
        // collide on the server.
        val adminToken = GroupSetup.account("$tag-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        val groupId = GroupSetup.createGroup(adminToken, "Bible study $tag", "Thursdays at eight")
        GroupSetup.account("$tag-member@example.org", "Secret123!", "Mia", "Member")
        val app = GroupSetup.signIn("$tag-member@example.org", "Secret123!")
        // setClassName sends the link straight to the share screen instead of resolving it through
        // intent filters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/share/app.example.congregation?groupId=$groupId"))
            .setClassName(RuntimeEnvironment.getApplication(), ShareViewImpl::class.java.name)
        app.start(link)
        app.awaitScreen(GroupDetailActivity::class.java)
        // The page fills in after the group loads, so this waits on the title text rather than on
        // the screen alone.
        app.await("group loaded") { view<TextView>(R.id.titleTextView).text.toString() == "Bible study $tag" }
        return Triple(app, groupId, adminToken)
    }

    @Test
    fun sharedGroupLinkOpensTheGroupPage() {
        val (app, _, _) = openSharedGroup("e1")
        assertTrue(app.view<TextView>(R.id.titleTextView).width > 0) // the name shows, not only set
        assertEquals("Thursdays at eight", app.view<TextView>(R.id.descriptionTextView).text.toString())
        // The member was never added to the group, so the access button offers to join.
        assertEquals(app.activity.getString(R.string.join_group), app.view<TextView>(R.id.accessButton).text.toString())
    }
}
