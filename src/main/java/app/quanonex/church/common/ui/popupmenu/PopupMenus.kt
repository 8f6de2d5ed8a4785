/*
 * Builds and shows popup menus at an arbitrary screen point for admin actions on charities, group
 * members and users. Each show function calls popupMenu, which puts a 1x1 anchor view into the
 * activity's content view at the given position, inflates the menu resource and routes item clicks
 * to a caller listener. The show function then adjusts item visibility or titles and calls show.
 * The anchor is removed from the content view when the popup is dismissed, so each anchor lives
 * only as long as its popup. Callbacks receive the charity or user that was passed in, not the
 * menu item.
 */
package app.quanonex.church.common.ui.popupmenu

import android.app.Activity
import android.view.MenuItem
import app.ui.dispatch.UiCallbackDispatcher
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.contentView
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.model.Charity
import app.quanonex.church.model.Position
import app.quanonex.church.user.MinimalUser

object PopupMenus {

    fun showCharityAdminMenu(
        activity: Activity,
        position: Position,
        charity: Charity,
        canStopCharity: Boolean = true,
        onEditCharityClicked: (Charity) -> Unit,
        onStopCharityClicked: (Charity) -> Unit
    ) {
        val popupMenu = popupMenu(
            activity = activity,
            menuResource = R.menu.li_place_top_menu,
            position = position,
            onMenuItemClickListener = { menuItem ->
                when (menuItem.itemId) {
                    R.id.edit_charity -> {
                        onEditCharityClicked.invoke(charity)
                    }
                    R.id.stop_collecting -> {
                        onStopCharityClicked.invoke(charity)
                    }
                }
            }
        )
        // This runs after inflation and before show, so the stop item is already hidden when the
        // menu first appears with canStopCharity false.
        popupMenu.menu.findItem(R.id.stop_collecting).isVisible = canStopCharity
        popupMenu.show()
    }

    fun showGroupAdminPopup(
        activity: Activity,
        position: Position,
        user: MinimalUser,
        isGroupAdmin: Boolean,
        canMakeGroupAdmin: Boolean = true,
        canDeleteGroupMember: Boolean = true,
        onToggleGroupMemberClicked: (MinimalUser) -> Unit,
        onDeleteGroupMemberClicked: (MinimalUser) -> Unit,
    ) {
        val popupMenu = popupMenu(
            activity = activity,
            menuResource = R.menu.uidia_member_of_group_menu,
            position = position,
            menuTitles = mapOf(R.id.delete_from_group to activity.getString(R.string.group_remove_user, user.firstName)),
            onMenuItemClickListener = { menuItem ->
                when (menuItem.itemId) {
                    R.id.delete_from_group -> {
                        onDeleteGroupMemberClicked.invoke(user)
                    }
                    R.id.make_group_admin -> {
                        onToggleGroupMemberClicked.invoke(user)
                    }
                }
            }
        )
        // The same item id always calls onToggleGroupMemberClicked, so the caller decides the
        // direction. Only the title flips: with isGroupAdmin true it shows the demote text, and
        // with false the promote text.
        popupMenu.menu.findItem(R.id.make_group_admin).apply {
            isVisible = canMakeGroupAdmin
            title = if (isGroupAdmin) {
                activity.getString(R.string.group_demote_from_admin)
            } else {
                activity.getString(R.string.group_promote_to_admin)
            }
        }
        popupMenu.menu.findItem(R.id.delete_from_group).isVisible = canDeleteGroupMember
        popupMenu.show()
    }

    fun showUserAdminMenu(
        activity: Activity,
        position: Position,
        user: MinimalUser,
        onDeleteUserClicked: (MinimalUser) -> Unit,
    ) {
        popupMenu(
            activity = activity,
            menuResource = R.menu.li_delete_menu,
            position = position,
            onMenuItemClickListener = UiCallbackDispatcher(7, onDeleteUserClicked, user)::invoke
        ).show()
    }

    /**
     * The user admin menu's item, handed in by [UiCallbackDispatcher].
     */
    @JvmStatic
    fun handleUserAdminItem(onDeleteUserClicked: (MinimalUser) -> Unit, user: MinimalUser, menuItem: MenuItem) {
        // Only the delete item triggers the callback; any other item id is ignored.
        if (menuItem.itemId == R.id.delete) {
            onDeleteUserClicked.invoke(user)
        }
    }

    /**
     * PopupMenu needs a view to anchor to, so a 1x1 view is added to the content view and moved
     * with setX/setY to the given point. The popup then opens there rather than beside an existing
     * view.
     */
    fun placeAnchorView(activity: Activity, position: Position): View {
        val anchorView = View(activity)
        activity.contentView.addView(anchorView)
        anchorView.layoutWidth = 1
        anchorView.layoutHeight = 1
        anchorView.setX(position.x)
        anchorView.setY(position.y)
        return anchorView
    }

    fun popupMenu(
        activity: Activity,
        menuResource: Int,
        position: Position,
        menuTitles: Map<Int, String>? = null,
        onMenuItemClickListener: Function1<MenuItem, Unit>? = null
    ): PopupMenu {
        val anchor = placeAnchorView(activity, position)
        val popupMenu = PopupMenu(activity, anchor)
        popupMenu.menuInflater.inflate(menuResource, popupMenu.menu)

        // Returning true marks every click as handled, even when no listener was passed.
        popupMenu.setOnMenuItemClickListener { item ->
            onMenuItemClickListener?.invoke(item)
            true
        }
        // The anchor view only exists for the popup, so it goes away together with it
        popupMenu.setOnDismissListener { activity.contentView.removeView(anchor) }
        // Titles are applied after inflation, so each key must be an item id that exists in the
        // inflated menu.
        menuTitles?.forEach { (id, title) -> popupMenu.menu.findItem(id).setTitle(title) }
        return popupMenu
    }
}
