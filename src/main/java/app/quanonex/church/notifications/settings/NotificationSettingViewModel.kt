package app.quanonex.church.notifications.settings

/**
 * One row of the notification settings list: a section header, a general toggle or a group toggle.
 */
sealed class NotificationSettingViewModel
