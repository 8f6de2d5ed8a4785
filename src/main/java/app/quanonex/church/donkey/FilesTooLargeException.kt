/*
 * Signals several oversized files; passes null to DonkeyException and reads its message from a
 * string resource.
 */
package app.quanonex.church.donkey

import android.content.Context
import app.quanonex.church.R

class FilesTooLargeException : DonkeyException(null) {
    override fun localizedMessage(context: Context): String =
        context.getString(R.string.general_errors_files_too_large)
}
