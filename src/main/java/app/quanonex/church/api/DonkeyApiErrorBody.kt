package app.quanonex.church.api

import androidx.annotation.Keep

/**
 * The JSON error body the backend sends with a failed request.
 */
@Keep
data class DonkeyApiErrorBody(
    val code: String,
    val message: String? = null
)
