package app.quanonex.church.group

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.group.edit.CreateOrEditGroupActivity
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.share.ShareViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(ProvidersRunner::class)
class ManageGroupTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestServer.server
        }
    }

    /**
     * E8 (mute) → E4 → E8 (delete): a group's admin mutes the group on its page, renames it through
     * "edit group", then deletes it after confirming and is back on the main screen.
     */
    @Test
    fun muteEditAndDeleteGroup() {
        val admin = GroupSetup.account("e4-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        val groupId = GroupSetup.createGroup(admin, "Bible study", "Thursdays at eight")
        val app = GroupSetup.signIn("e4-admin@example.org", "Secret123!")
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/share/app.example.congregation?groupId=$groupId"))
            .setClassName(RuntimeEnvironment.getApplication(), ShareViewImpl::class.java.name))
        app.await("group selected on main") { activity is MainViewImpl && GroupSetup.texts(view(R.id.titlesContainer)).contains("Bible study") }
        app.click(R.id.titlesContainer)
        app.awaitScreen(GroupDetailActivity::class.java)
        app.await("group loaded") { view<TextView>(R.id.titleTextView).text.toString() == "Bible study" }
        fun group() = GroupSetup.myGroups(admin)["Bible study"]

        app.click(R.id.muteOrUnmuteGroupButton)
        app.await("muted") { group()?.get("isMuted") == true }

        GroupSetup.tapRow(app, app.activity.getString(R.string.edit_group))
        app.awaitScreen(CreateOrEditGroupActivity::class.java)
        app.type(R.id.nameEditText, "Bible study group")
        app.click(R.id.continueButton)
        app.awaitScreen(GroupDetailActivity::class.java)
        app.await("renamed") { view<TextView>(R.id.titleTextView).text.toString() == "Bible study group" }
        assertEquals("Thursdays at eight", GroupSetup.myGroups(admin)["Bible study group"]?.get("description"))

        GroupSetup.tapRow(app, app.activity.getString(R.string.delete_group))
        GroupSetup.tapDialogButton(app, app.activity.getString(R.string.delete))
        app.await("back on main") { activity is MainViewImpl }
        assertNull(GroupSetup.myGroups(admin)["Bible study group"])
    }
}
