/*
 * Maps a GroupType to the icon, title and description of its group setting, reading strings
 * through the given Context.
 */
@file:JvmName("GroupTypeKt")

package app.quanonex.church.model

import android.content.Context
import app.quanonex.church.R

/**
 * Only START and OPEN have their own icons; MY_CHURCH, HOME and INVITATION_ONLY share the lock.
 */
val GroupType.settingIconResourceId
    get() = when (this) {
        GroupType.START -> R.drawable.icon_angle_double_up
        GroupType.OPEN -> R.drawable.icon_lock_open
        else -> R.drawable.icon_lock
    }

/**
 * Splits the same way as the icon, so START shows the pending text and other non-OPEN types the
 * invitation-only text.
 */
fun GroupType.getSettingName(context: Context): String {
    return context.getString(
        when (this) {
            GroupType.START -> R.string.group_setting_type_pending_title
            GroupType.OPEN -> R.string.group_setting_type_open_title
            else -> R.string.group_setting_type_invitation_only_title
        }
    )
}

fun GroupType.getSettingDescription(context: Context): String {
    return context.getString(
        when (this) {
            GroupType.START -> R.string.group_setting_type_pending_description
            GroupType.OPEN -> R.string.group_setting_type_open_description
            else -> R.string.group_setting_type_invitation_only_description
        }
    )
}
