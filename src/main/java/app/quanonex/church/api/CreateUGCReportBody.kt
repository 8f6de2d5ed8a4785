/*
 * Holds the reason for a content report; @Keep stops the shrinker from removing or renaming it.
 */
package app.quanonex.church.api

import androidx.annotation.Keep

@Keep
data class CreateUGCReportBody(
    val reason: String
)
