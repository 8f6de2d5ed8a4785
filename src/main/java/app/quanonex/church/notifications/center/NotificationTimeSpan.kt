package app.quanonex.church.notifications.center

/**
 * The sections notifications are grouped in, from the narrowest to the widest.
 */
enum class NotificationTimeSpan {
    TODAY,
    THIS_WEEK,
    THIS_MONTH,
    EARLIER
}
