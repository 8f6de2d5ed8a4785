package app.quanonex.church.notifications

import android.content.Context
import app.quanonex.church.R
import app.quanonex.church.model.Image

/**
 * The user a notification comes from. Every field may be missing, e.g. for a deleted user.
 */
data class NotificationSender(
        val id: String?,
        val firstName: String?,
        val lastName: String?,
        val image: Image?
) {
    /**
     * First and last name joined by a space; without either, the "someone" wording.
     */
    fun getName(context: Context): String =
        listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { context.getString(R.string.someone_person) }
}
