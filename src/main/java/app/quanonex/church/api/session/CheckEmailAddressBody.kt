/*
 * Pairs an email address with an application id for an address check.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class CheckEmailAddressBody(
    val emailAddress: String,
    val applicationId: String
)
