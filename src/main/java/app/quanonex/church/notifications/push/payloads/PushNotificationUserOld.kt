/*
 * Same name fields as PushNotificationUser, but keyed by an underscore-prefixed id that its
 * extensions read.
 */
package app.quanonex.church.notifications.push.payloads

data class PushNotificationUserOld(
    val _id: String,
    val firstName: String,
    val lastName: String,
)
