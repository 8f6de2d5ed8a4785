/*
 * Immutable NotificationViewModel pairing a Notification with the signed-in user's ID and two
 * flags marking whether it starts or ends its section.
 */
package app.quanonex.church.notifications.center

import app.quanonex.church.notifications.Notification

data class DefaultNotificationViewModel(
    val notification: Notification,
    val signedInUserId: String,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean
): NotificationViewModel()
