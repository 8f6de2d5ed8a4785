package app.quanonex.church.api

import android.content.Context
import retrofit2.HttpException
import retrofit2.Response

/**
 * An HTTP error whose body the backend filled with a [DonkeyApiErrorBody]. Subclasses give the
 * text shown to the user for their status code.
 */
abstract class DonkeyApiException(
    response: Response<*>,
    val errorBody: DonkeyApiErrorBody,
    cause: Throwable? = null
) : HttpException(response) {

    init {
        cause?.let { initCause(it) }
    }

    /**
     * Null when the backend sent a code this app does not know.
     */
    val type: DonkeyApiErrorTypes?
        get() = DonkeyApiErrorTypes.entries.firstOrNull { it.code == errorBody.code }

    abstract fun localizedMessage(context: Context): String
}
