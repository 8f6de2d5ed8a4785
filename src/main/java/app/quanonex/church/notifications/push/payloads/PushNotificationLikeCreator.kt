/*
 * Identifies who left a like, with a name formed as first, space, last.
 */
package app.quanonex.church.notifications.push.payloads

data class PushNotificationLikeCreator(val id: String, val firstName: String, val lastName: String)

val PushNotificationLikeCreator.name get() = "$firstName $lastName"
