/*
 * Reports an address's membership, registration and confirmation flags; isValidHostname is true
 * unless a value is passed.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class CheckEmailAddressResponse(
    val isKnownChurchMember: Boolean,
    val isAlreadyRegistered: Boolean,
    val isConfirmed: Boolean,
    val isValidHostname: Boolean = true
)
