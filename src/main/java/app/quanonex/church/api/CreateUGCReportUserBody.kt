/*
 * Request body pairing a user's id with a reason string.
 */
package app.quanonex.church.api

import androidx.annotation.Keep

/**
 * Stops app shrinking from removing or renaming the class and its fields.
 */
@Keep
data class CreateUGCReportUserBody(
    val reason: String,
    val userId: String
)
