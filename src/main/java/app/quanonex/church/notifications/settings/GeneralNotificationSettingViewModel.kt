/*
 * State for one general notification toggle row, with its position inside its section.
 */
package app.quanonex.church.notifications.settings

data class GeneralNotificationSettingViewModel(
    val type: GeneralNotificationSettingType,
    val isEnabled: Boolean,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean
) : NotificationSettingViewModel()
