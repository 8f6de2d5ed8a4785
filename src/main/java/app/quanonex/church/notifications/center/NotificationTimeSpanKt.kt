/*
 * Turns each NotificationTimeSpan value into its display text from string resources. The when
 * expression covers every value, and only TODAY has its first character title-cased.
 */
package app.quanonex.church.notifications.center

import android.content.Context
import app.quanonex.church.R

fun NotificationTimeSpan.getString(context: Context): String {
    return when (this) {
        NotificationTimeSpan.TODAY -> {
            val today = context.getString(R.string.today)
            today.replaceFirstChar { it.titlecaseChar() }
        }
        NotificationTimeSpan.THIS_WEEK -> context.getString(R.string.this_week)
        NotificationTimeSpan.THIS_MONTH -> context.getString(R.string.this_month)
        NotificationTimeSpan.EARLIER -> context.getString(R.string.earlier)
    }
}
