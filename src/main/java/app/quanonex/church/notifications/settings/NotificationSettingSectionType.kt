/*
 * Picks which header a section row shows: general toggles or group toggles.
 */
package app.quanonex.church.notifications.settings

enum class NotificationSettingSectionType {
    GENERAL,
    GROUPS
}
