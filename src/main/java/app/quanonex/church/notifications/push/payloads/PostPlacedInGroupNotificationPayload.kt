/*
 * Carries the data for a post placed in a group, plus helpers that give the post a display name
 * and a notification id.
 */
package app.quanonex.church.notifications.push.payloads

import android.content.Context
import app.quanonex.church.R
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.post.PostType

data class PostPlacedInGroupNotificationPayload(
        val post: PushNotificationPost,
        val group: PushNotificationGroup,
        val isUserTagged: Boolean,
        val isPostUpdated: Boolean
) : PushNotificationPayload(NotificationType.POST_PLACED_IN_GROUP)

/**
 * With a null creator, USER posts show ANONYMOUS_USER and every other post type shows
 * ANONYMOUS_POST.
 */
fun PushNotificationPost.creatorName(context: Context): String = creator?.name ?: when (type) {
    PostType.USER -> context.getString(R.string.ANONYMOUS_USER)
    else -> context.getString(R.string.ANONYMOUS_POST)
}

/**
 * The same post id always yields the same number.
 */
val PushNotificationPost.notificationId
    get() = id.hashCode()
