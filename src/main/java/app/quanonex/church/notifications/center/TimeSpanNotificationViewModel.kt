package app.quanonex.church.notifications.center

/**
 * The header row above the notifications of one time span.
 */
data class TimeSpanNotificationViewModel(
    val timeSpan: NotificationTimeSpan
) : NotificationViewModel()
