package app.quanonex.church.api.session

import androidx.annotation.Keep
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.SignedInUser

@Keep
data class SignInBody(
    val emailAddress: String,
    val password: String,
    val applicationId: String
)

/**
 * languageTag is the device language, e.g. "nl-NL", used for the e-mails sent to the new user.
 */
@Keep
data class SignUpBody(
    val emailAddress: String,
    val password: String,
    val applicationId: String,
    val languageTag: String
)

@Keep
data class ResendConfirmationCodeBody(
    val emailAddress: String,
    val applicationId: String
)

@Keep
data class ForgotPasswordBody(
    val emailAddress: String,
    val applicationId: String
)

@Keep
data class RefreshAccessTokenBody(
    val refreshToken: String
)

@Keep
data class RefreshAccessTokenResponse(
    val accessToken: String,
    val expiresIn: Int
)

/**
 * When two-step verification is on, only mfaSession and mfaMethod (and for SMS the phone number
 * the code went to) come back; the tokens follow after the code is confirmed.
 */
@Keep
data class SignInResponse(
    val accessToken: String? = null,
    val expiresIn: Int? = null,
    val refreshToken: String? = null,
    val user: SignedInUser? = null,
    val mfaSession: String? = null,
    val mfaMethod: MFAMethod? = null,
    val mfaPhoneNumber: String? = null
)

@Keep
data class ConfirmSignInResponse(
    val accessToken: String? = null,
    val expiresIn: Int? = null,
    val refreshToken: String? = null,
    val user: SignedInUser? = null,
    val mfaSession: String? = null,
    val mfaMethod: MFAMethod? = null,
    val mfaPhoneNumber: String? = null
)
