/*
 * Turns a not-found error from the backend into a message that names what was missing. The message
 * is chosen by the error code in the body, which the base class maps to a DonkeyApiErrorTypes
 * value.
 */
package app.quanonex.church.api

import android.content.Context
import app.quanonex.church.R
import retrofit2.Response

/**
 * Passes no cause, so the base class never calls initCause.
 */
class NotFoundException(response: Response<*>, errorBody: DonkeyApiErrorBody) :
    DonkeyApiException(response, errorBody) {

    /**
     * type is looked up from errorBody.code, so a code this app does not know gives null and falls
     * into the else branch. Example: a body whose code matches POST_NOT_FOUND yields
     * post_not_found_message.
     */
    override fun localizedMessage(context: Context): String {
        // Each known missing thing gets its own message; any other type gets the generic one.
        return when (type) {
            DonkeyApiErrorTypes.CHARITY_NOT_FOUND -> context.getString(R.string.charity_not_found_message)
            DonkeyApiErrorTypes.COMMENT_NOT_FOUND -> context.getString(R.string.comment_not_found_message)
            DonkeyApiErrorTypes.EVENT_NOT_FOUND -> context.getString(R.string.event_not_found_message)
            DonkeyApiErrorTypes.FILE_NOT_FOUND -> context.getString(R.string.file_not_found_message)
            DonkeyApiErrorTypes.FUNDRAISER_NOT_FOUND -> context.getString(R.string.fundraiser_not_found_message)
            DonkeyApiErrorTypes.GROUP_MEMBER_NOT_FOUND -> context.getString(R.string.group_member_not_found_message)
            DonkeyApiErrorTypes.GROUP_NOT_FOUND -> context.getString(R.string.group_not_found_message)
            DonkeyApiErrorTypes.POST_NOT_FOUND -> context.getString(R.string.post_not_found_message)
            DonkeyApiErrorTypes.USER_NOT_FOUND -> context.getString(R.string.message_user_not_found)
            else -> context.getString(R.string.message_something_went_wrong)
        }
    }
}
