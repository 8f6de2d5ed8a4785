package app.quanonex.church.model

import app.quanonex.church.donkey.ErrorMessageType

/**
 * An error to show; without a message type the exception decides the text.
 */
data class DonkeyError(
    val exception: Exception,
    val errorMessageType: ErrorMessageType? = null
)
