/*
 * Payload for a newly registered user, carrying the user's id and names under USER_REGISTERED.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.notifications.NotificationType

data class UserRegisteredNotificationPayload(
    val _id: String,
    val firstName: String,
    val lastName: String,
) : PushNotificationPayload(NotificationType.USER_REGISTERED) {

    /**
     * Space-joined full name, built the same way as the user extensions' name.
     */
    val name: String
        get() = "$firstName $lastName"

    /**
     * Adds the type to the hashed text, unlike the user extensions that hash the id alone, so this
     * id differs from theirs for the same user.
     */
    val notificationId: Int
        get() = "$_id$notificationType".hashCode()
}
