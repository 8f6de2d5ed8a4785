/*
 * Gives the generic something-went-wrong text for this error, whatever error code its body
 * carries.
 */
package app.quanonex.church.api

import android.content.Context
import app.quanonex.church.R
import retrofit2.Response

class ServiceUnavailableException(response: Response<*>, errorBody: DonkeyApiErrorBody) :
    DonkeyApiException(response, errorBody) {

    override fun localizedMessage(context: Context): String =
        context.getString(R.string.message_something_went_wrong)
}
