/*
 * A deep link that holds only its push notification payload, with no other fields.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload

data class UserAccessGrantedToGroupNotification(
    val payload: UserAccessGrantedToGroupNotificationPayload
) : DeepLink()
