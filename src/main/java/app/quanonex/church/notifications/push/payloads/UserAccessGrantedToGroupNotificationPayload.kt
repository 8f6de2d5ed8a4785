/*
 * Payload announcing granted group access, tagged USER_ACCESS_GRANTED_TO_GROUP and carrying both
 * the user's and the group's details.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

data class UserAccessGrantedToGroupNotificationPayload(
    val userId: String,
    val userFirstName: String,
    val userLastName: String,
    val groupId: String,
    val groupName: String,
) : PushNotificationPayload(NotificationType.USER_ACCESS_GRANTED_TO_GROUP) {

    /**
     * Keyed on group and type only, so grants to different users in one group share an id.
     */
    val notificationId: Int
        get() = "$groupId$notificationType".hashCode()
}
