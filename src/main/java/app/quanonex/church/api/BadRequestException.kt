/*
 * Maps the type of a bad-request error to a localized message. Six DonkeyApiErrorTypes values each
 * get their own string resource, and every other value falls back to a generic bad-request
 * message. The type comes from the DonkeyApiException base, built from the response and its parsed
 * error body.
 */
package app.quanonex.church.api

import android.content.Context
import app.quanonex.church.R
import retrofit2.Response

class BadRequestException(
    response: Response<*>,
    errorBody: DonkeyApiErrorBody
) : DonkeyApiException(response, errorBody) {

    /**
     * The Context is used only to resolve strings, so the text follows that context's locale.
     */
    override fun localizedMessage(context: Context): String {
        return when (type) {
            DonkeyApiErrorTypes.ATTEMPT_LIMIT_EXCEEDED -> {
                context.getString(R.string.attempt_limit_exceeded_error_message)
            }
            DonkeyApiErrorTypes.AUTHORIZATION_HEADER_REQUIRED -> {
                context.getString(R.string.authorization_header_required_error_message)
            }
            DonkeyApiErrorTypes.EXPIRED_CONFIRMATION_CODE -> {
                context.getString(R.string.expired_confirmation_code_error_message)
            }
            DonkeyApiErrorTypes.INVALID_CONFIRMATION_CODE -> {
                context.getString(R.string.invalid_confirmation_code_error_message)
            }
            DonkeyApiErrorTypes.APP_VERSION_NOT_SUPPORTED -> {
                context.getString(R.string.app_version_not_supported)
            }
            DonkeyApiErrorTypes.OS_VERSION_NOT_SUPPORTED -> {
                context.getString(R.string.os_version_not_supported)
            }
            else -> {
                context.getString(R.string.bad_request_error_message)
            }
        }
    }
}
