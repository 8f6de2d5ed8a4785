/*
 * Like the plain report body, but also carries the id of the post being reported.
 */
package app.quanonex.church.api

import androidx.annotation.Keep

@Keep
data class CreateUGCReportPostBody(
    val reason: String,
    val postId: String
)
