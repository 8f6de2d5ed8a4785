/*
 * State for one group's notification toggle row, with its position inside its section.
 */
package app.quanonex.church.notifications.settings

import app.quanonex.church.model.Group

data class GroupNotificationSettingViewModel(
    val group: Group,
    val isEnabled: Boolean,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean
) : NotificationSettingViewModel()
