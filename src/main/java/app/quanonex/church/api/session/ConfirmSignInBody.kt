/*
 * Carries the session string and confirmation code that complete a sign-in for an address and
 * application.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class ConfirmSignInBody(
    val emailAddress: String,
    val applicationId: String,
    val session: String,
    val confirmationCode: String
)
