package app.quanonex.church.donkey

import android.content.Context

import app.quanonex.church.R

/**
 * Exception that occurs when a particular [AndroidPermission] was previously asked and denied.
 */
class AndroidPermissionDenied : DonkeyException() {

    /**
     * Text comes from string resources, so it follows the device locale.
     */
    override fun localizedMessage(context: Context): String =
        context.getString(R.string.exception_android_permission_denied)

}
