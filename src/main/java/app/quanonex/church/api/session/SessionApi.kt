/*
 * Declares the account and sign-in calls. There is no setAccessToken here: each call that needs a
 * token takes it as an argument. refreshAccessToken exchanges a refresh token for a new access
 * token and its expiresIn.
 */
package app.quanonex.church.api.session

import android.content.res.Resources
import androidx.annotation.Keep

@Keep
interface SessionApi {
    suspend fun changePassword(accessToken: String, currentPassword: String, newPassword: String)

    suspend fun checkEmailAddress(emailAddress: String, applicationId: String): CheckEmailAddressResponse

    suspend fun confirmForgotPassword(
        confirmationCode: String,
        applicationId: String,
        emailAddress: String,
        newPassword: String,
    )

    /**
     * Second sign-in step, used when signIn returned an mfaSession instead of tokens. Its response
     * has the same fields as SignInResponse.
     */
    suspend fun confirmSignIn(body: ConfirmSignInBody): ConfirmSignInResponse

    suspend fun deleteAccount(accessToken: String)

    suspend fun forgotPassword(emailAddress: String, applicationId: String)

    suspend fun refreshAccessToken(refreshToken: String): RefreshAccessTokenResponse

    suspend fun resendConfirmationCode(emailAddress: String, applicationId: String)

    suspend fun signIn(emailAddress: String, password: String, applicationId: String): SignInResponse

    suspend fun signOut(accessToken: String)

    suspend fun signUp(emailAddress: String, password: String, applicationId: String, resources: Resources)
}
