package app.quanonex.church.notifications.settings

/**
 * The general toggles; each one stands for a switch of the notification settings.
 */
enum class GeneralNotificationSettingType {
    REGISTERED_USERS,
    GROUP_ACCESS_REQUESTS,
    LIKES
}
