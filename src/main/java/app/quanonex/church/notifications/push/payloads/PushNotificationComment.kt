/*
 * Describes a comment in a push notification, giving a hash-based notification id and a localized
 * fallback name when creator is null.
 */
package app.quanonex.church.notifications.push.payloads

import android.content.Context
import app.quanonex.church.R

data class PushNotificationComment(
        val id: String,
        val creator: PushNotificationUser?,
        val message: String
) {

    val notificationId
        get() = id.hashCode()

    fun creatorName(context: Context): String {
        return creator?.name ?: context.getString(R.string.ANONYMOUS_USER)
    }

}
