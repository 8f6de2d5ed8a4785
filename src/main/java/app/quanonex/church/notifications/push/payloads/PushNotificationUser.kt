/*
 * Holds a user's id and names, with extensions on both user shapes that build a display name and
 * an integer notification id from the id's string hash.
 */
package app.quanonex.church.notifications.push.payloads

data class PushNotificationUser(
    val id: String,
    val firstName: String,
    val lastName: String,
)

/**
 * Joins first and last name with one space, so an empty part still leaves that space.
 */
val PushNotificationUserOld.name get() = "$firstName $lastName"

/**
 * Equal ids give equal values, but distinct ids can collide because the hash is only an Int.
 */
val PushNotificationUserOld.notificationId get() = _id.hashCode()

val PushNotificationUser.name get() = "$firstName $lastName"

val PushNotificationUser.notificationId get() = id.hashCode()
