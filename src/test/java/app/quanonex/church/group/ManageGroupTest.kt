/*
 * Takes a group's admin through managing it: muting, visiting and leaving the add-members screen,
 * making a member an admin from a popup menu, renaming, and deleting. Each change is checked
 * against the server. A popup menu appears in a window of its own. So tapPopupItem reads every
 * window's root view from the platform's WindowManagerGlobal by reflection, and lists collects the
 * ListViews under them. The item whose texts include the title is then clicked by position.
 */
package app.quanonex.church.group

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.group.addgroupmember.AddGroupMemberActivity
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.group.edit.CreateOrEditGroupActivity
import app.quanonex.church.group.memberlist.GroupMemberListViewImpl
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.share.ShareViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class ManageGroupTest {
    /** Taps an item of the popup menu shown last (a window of its own, as the system adds it). */
    private fun tapPopupItem(app: AppDriver, title: String) {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // roots is a lambda, so each poll reads the current window roots; the popup window can
        // appear after the long press.
        val roots = { global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*> }
        var item: Pair<ListView, Int>? = null
        app.await("popup item $title") {
            // Takes the first ListView, across all roots, that has a child whose texts contain the
            // title, and keeps that list with the child's index.
            item = roots().filterIsInstance<View>().flatMap { lists(it) }.firstNotNullOfOrNull { list ->
                (0 until list.childCount).firstOrNull { GroupSetup.texts(list.getChildAt(it)).contains(title) }?.let { list to it }
            }
            item != null
        }
        val (list, position) = item!!
        // The click passes the adapter's position and item id, as a tap on that row would; the row
        // view goes through AppDriver.checkTappable first.
        list.performItemClick(AppDriver.checkTappable(list.getChildAt(position)), position, list.getItemIdAtPosition(position))
        app.settle()
    }

    /**
     * Popup menus use ListView, so this collects those; it does not search inside a ListView once
     * it has found one.
     */
    private fun lists(v: View): List<ListView> = when (v) {
        is ListView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * E8 (mute) → E6 → E4 → E8 (delete): a group's admin mutes the group on its page, opens all its
     * members and makes one an admin from the member's menu, renames the group through "edit
     * group", then deletes it after confirming and is back on the main screen.
     */
    @Test
    fun muteEditAndDeleteGroup() {
        val admin = GroupSetup.account("e4-admin@example.org", "Secret123!", "Ada", "Admin", admin = true)
        val groupId = GroupSetup.createGroup(admin, "Bible study", "Thursdays at eight")
        // Six extra accounts, each mapped to its server user id so they can all be added in one
        // call.
        val members = listOf("Bob", "Cas", "Dan", "Eva", "Fay", "Gus").map { name ->
            GroupSetup.account("e6-${name.lowercase()}@example.org", "Secret123!", name, "Baker")
            TestServer.server.userIdFor("e6-${name.lowercase()}@example.org")
        }
        GroupSetup.addMembers(admin, groupId, *members.toTypedArray())
        val app = GroupSetup.signIn("e4-admin@example.org", "Secret123!")
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/share/app.example.congregation?groupId=$groupId"))
            .setClassName(RuntimeEnvironment.getApplication(), ShareViewImpl::class.java.name))
        app.await("group selected on main") { activity is MainViewImpl && GroupSetup.texts(view(R.id.titlesContainer)).contains("Bible study") }
        app.click(R.id.titlesContainer)
        app.awaitScreen(GroupDetailActivity::class.java)
        app.await("group loaded") { view<TextView>(R.id.titleTextView).text.toString() == "Bible study" }
        // A local function, so every call fetches fresh state from the server instead of reusing a
        // snapshot.
        fun group() = GroupSetup.myGroups(admin)["Bible study"]

        app.click(R.id.muteOrUnmuteGroupButton)
        app.await("muted") { group()?.get("isMuted") == true }

        GroupSetup.tapRow(app, app.activity.getString(R.string.group_detail_add_members)) // E5 for a group that exists
        app.awaitScreen(AddGroupMemberActivity::class.java)
        // The up button returns to the group page without adding anyone.
        app.menu(android.R.id.home)
        app.awaitScreen(GroupDetailActivity::class.java)

        // The group has seven members, the admin plus the six added, and the row's text is built
        // from the same resource with 7.
        GroupSetup.tapRow(app, app.activity.getString(R.string.x_more_members, 7))
        app.awaitScreen(GroupMemberListViewImpl::class.java)
        // A long press on the member's row opens that member's popup menu.
        AppDriver.tap(GroupSetup.row(app, "Bob Baker"), long = true)
        tapPopupItem(app, app.activity.getString(R.string.group_promote_to_admin))
        @Suppress("UNCHECKED_CAST")
        fun isAdmin() = (GroupSetup.get("v2/groups/$groupId/members", admin) as List<Map<String, Any?>>).single { it["firstName"] == "Bob" }["isAdmin"]
        app.await("Bob made admin") { isAdmin() == true }
        app.menu(android.R.id.home)
        app.awaitScreen(GroupDetailActivity::class.java)

        GroupSetup.tapRow(app, app.activity.getString(R.string.edit_group))
        app.awaitScreen(CreateOrEditGroupActivity::class.java)
        app.type(R.id.nameEditText, "Bible study group")
        app.click(R.id.continueButton)
        // Continuing from an edit returns to the group page, where creating a group would go to
        // the member picker.
        app.awaitScreen(GroupDetailActivity::class.java)
        app.await("renamed") { view<TextView>(R.id.titleTextView).text.toString() == "Bible study group" }
        // The group is now found only under its new name, and its description is kept.
        assertEquals("Thursdays at eight", GroupSetup.myGroups(admin)["Bible study group"]?.get("description"))

        GroupSetup.tapRow(app, app.activity.getString(R.string.delete_group))
        // Delete asks for confirmation, and the dialog's button is what sends it.
        GroupSetup.tapDialogButton(app, app.activity.getString(R.string.delete))
        app.await("back on main") { activity is MainViewImpl }
        // The deleted group no longer appears among the admin's groups.
        assertNull(GroupSetup.myGroups(admin)["Bible study group"])
    }
}
