/*
 * Like the access granted link, it holds only its push payload.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload

data class UserAddedToGroupNotification(
    val payload: UserAddedToGroupNotificationPayload
) : DeepLink()
