/*
 * Turns an unauthorized API failure into a message for the user, based on the error type carried
 * by DonkeyApiException. Bad credentials get their own message, and both token-revoked types ask
 * the user to sign in again. Any other type falls back to a general authentication-required
 * message.
 */
package app.quanonex.church.api

import android.content.Context
import app.quanonex.church.R
import retrofit2.Response

class UnauthorizedException(response: Response<*>, errorBody: DonkeyApiErrorBody) :
    DonkeyApiException(response, errorBody, cause = null) {

    override fun localizedMessage(context: Context): String {
        return when (type) {
            DonkeyApiErrorTypes.INVALID_USERNAME_OR_PASSWORD -> context.getString(R.string.error_invalid_credentials)
            DonkeyApiErrorTypes.ACCESS_TOKEN_REVOKED -> context.getString(R.string.error_reauthentication_required)
            DonkeyApiErrorTypes.REFRESH_TOKEN_REVOKED -> context.getString(R.string.error_reauthentication_required)
            else -> context.getString(R.string.error_authentication_required)
        }
    }
}
