/*
 * Carries a post's ids, type, optional creator and optional message text for a push notification.
 */
package app.quanonex.church.notifications.push.payloads

import app.quanonex.church.post.PostType

data class PushNotificationPost(
    val _id: String,
    val id: String,
    val type: PostType,
    val creator: PushNotificationUser?,
    val message: String?,
)
