/*
 * NotificationViewModel subtype holding an unapproved-user count and a flag for group access
 * requests.
 */
package app.quanonex.church.notifications.center

data class AppAccessRequestsNotificationViewModel(
    val numberOfUnapprovedUsers: Int,
    val hasGroupAccessRequests: Boolean
): NotificationViewModel()
