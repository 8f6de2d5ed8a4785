/*
 * Signals one oversized file; passes null to DonkeyException and reads its message from a string
 * resource.
 */
package app.quanonex.church.donkey

import android.content.Context
import app.quanonex.church.R

class FileTooLargeException : DonkeyException(null) {
    override fun localizedMessage(context: Context): String =
        context.getString(R.string.general_errors_file_too_large)
}
