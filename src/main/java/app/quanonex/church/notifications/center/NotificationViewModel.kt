package app.quanonex.church.notifications.center

/**
 * One row of the notification center: the access-request rows, a time-span header, a notification
 * or the loading row at the end of a page.
 */
sealed class NotificationViewModel
