/*
 * Carries the confirmation code, address, application id and new password that finish a
 * forgotten-password reset.
 */
package app.quanonex.church.api.session

import androidx.annotation.Keep

@Keep
data class ConfirmForgotPasswordBody(
    val confirmationCode: String,
    val emailAddress: String,
    val applicationId: String,
    val password: String
)
