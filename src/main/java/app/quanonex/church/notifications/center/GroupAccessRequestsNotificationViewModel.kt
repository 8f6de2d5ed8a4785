/*
 * NotificationViewModel subtype holding an access-request count and a flag for app access
 * requests.
 */
package app.quanonex.church.notifications.center

data class GroupAccessRequestsNotificationViewModel(
    val numberOfAccessRequests: Int,
    val hasAppAccessRequests: Boolean
): NotificationViewModel()
