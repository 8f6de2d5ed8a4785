package app.quanonex.church.notifications.center.rows

import app.quanonex.church.notifications.center.AppAccessRequestsNotificationViewModel
import app.quanonex.church.notifications.center.DefaultNotificationViewModel
import app.quanonex.church.notifications.center.GroupAccessRequestsNotificationViewModel
import app.quanonex.church.notifications.center.NotificationViewModel
import app.quanonex.church.notifications.isRead

/**
 * Returns true only when both rows are the same subtype and a value that drives the background
 * differs. Mixed subtypes, or any other subtype, give false.
 */
fun NotificationViewModel.isBackgroundChanged(otherViewModel: NotificationViewModel): Boolean {
    if (this is AppAccessRequestsNotificationViewModel && otherViewModel is AppAccessRequestsNotificationViewModel) {
        return hasGroupAccessRequests != otherViewModel.hasGroupAccessRequests
    } else if (this is GroupAccessRequestsNotificationViewModel && otherViewModel is GroupAccessRequestsNotificationViewModel) {
        return hasAppAccessRequests != otherViewModel.hasAppAccessRequests
    } else if (this is DefaultNotificationViewModel && otherViewModel is DefaultNotificationViewModel) {
        // A default row's background depends on whether it sits at either edge of its section and
        // on its read state.
        return isFirstInSection != otherViewModel.isFirstInSection ||
            isLastInSection != otherViewModel.isLastInSection ||
            isRead(notification) != isRead(otherViewModel.notification)
    }
    return false
}
