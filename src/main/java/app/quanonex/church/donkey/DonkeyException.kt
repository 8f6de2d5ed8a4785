package app.quanonex.church.donkey

import android.content.Context

/**
 * Base of the app's own exceptions. Each gives the text shown to the user through
 * [localizedMessage].
 */
abstract class DonkeyException(message: String? = null) : Exception(message) {
    abstract fun localizedMessage(context: Context): String
}
