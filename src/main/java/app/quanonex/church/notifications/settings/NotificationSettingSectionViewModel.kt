package app.quanonex.church.notifications.settings

/**
 * The header above the general or the group toggles.
 */
data class NotificationSettingSectionViewModel(
    val type: NotificationSettingSectionType
) : NotificationSettingViewModel()
