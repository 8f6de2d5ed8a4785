/*
 * Kinds of setting row that a GroupDetailSettingViewModel can represent.
 */
package app.quanonex.church.group.detail

enum class GroupDetailSettingType {
    NOTIFICATIONS,
    EDIT_GROUP,
    LEAVE_GROUP,
    DELETE_GROUP
}
