/*
 * Sends session and account requests to a backend through Retrofit, mapping each SessionApi method
 * to one call on the nested Api interface. Each override builds a request body from its arguments
 * and calls the matching Api function inside withExceptionHandler, returning the response or Unit.
 * The three methods that take an access token store it on the shared authorizationInterceptor just
 * before the request and clear it in finally, so the token lasts for that one call only.
 */
package app.quanonex.church.api.session

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.common.extension.android.languageTag
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

/**
 * The same authorizationInterceptor instance goes to BackendClient and stays as a field, so tokens
 * set by the methods below land on the instance the superclass was given.
 */
@Keep
class SessionApiImpl(
  baseUrl: String,
  resources: Resources,
  private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : SessionApi, BackendClient(
  baseUrl = baseUrl,
  resources = resources,
  authorizationInterceptor = authorizationInterceptor,
) {

  interface Api {

    @POST("v1/session/changepassword")
    suspend fun changePassword(@Body changePasswordBody: ChangePasswordBody)

    @POST("v1/session/checkemailaddress")
    suspend fun checkEmailAddress(@Body checkEmailAddressBody: CheckEmailAddressBody): CheckEmailAddressResponse

    @POST("v1/session/forgotpassword/confirm")
    suspend fun confirmForgotPassword(@Body confirmForgotPasswordBody: ConfirmForgotPasswordBody)

    @POST("v1/session/signin/confirm")
    suspend fun confirmSignIn(@Body body: ConfirmSignInBody): ConfirmSignInResponse

    @DELETE("v1/session/account")
    suspend fun deleteAccount()

    @POST("v1/session/forgotpassword")
    suspend fun forgotPassword(@Body forgotPasswordBody: ForgotPasswordBody)

    @POST("v1/session/accesstoken")
    suspend fun refreshAccessToken(@Body refreshAccessTokenBody: RefreshAccessTokenBody): RefreshAccessTokenResponse

    @POST("v1/session/signup/resendconfirmationcode")
    suspend fun resendConfirmationCode(@Body resendConfirmationCodeBody: ResendConfirmationCodeBody)

    @POST("v1/session/signin")
    suspend fun signIn(@Body signInBody: SignInBody): SignInResponse

    @POST("v1/session/signout")
    suspend fun signOut()

    @POST("v1/session/signup")
    suspend fun signUp(@Body signUpBody: SignUpBody)
  }

  /**
   * Built once per instance from the inherited retrofit, so all calls share one proxy.
   */
  private val api: Api = retrofit.create(Api::class.java)

  override suspend fun changePassword(
    accessToken: String,
    currentPassword: String,
    newPassword: String,
  ): Unit = withExceptionHandler {
    // Setting the token before the request and clearing it in finally keeps it on the interceptor
    // only for this request, even if the call throws.
    try {
      authorizationInterceptor.accessToken = accessToken
      api.changePassword(ChangePasswordBody(currentPassword, newPassword))
    } finally {
      authorizationInterceptor.accessToken = null
    }
  }

  override suspend fun checkEmailAddress(
    emailAddress: String,
    applicationId: String
  ): CheckEmailAddressResponse = withExceptionHandler {
    api.checkEmailAddress(CheckEmailAddressBody(emailAddress, applicationId))
  }

  override suspend fun confirmForgotPassword(
    confirmationCode: String,
    applicationId: String,
    emailAddress: String,
    newPassword: String,
  ): Unit = withExceptionHandler {
    // The body takes emailAddress before applicationId, the reverse of this method's parameter
    // order, so the arguments are passed by position in that order.
    api.confirmForgotPassword(ConfirmForgotPasswordBody(confirmationCode, emailAddress, applicationId, newPassword))
  }

  /**
   * The caller builds the body, and it is forwarded unchanged.
   */
  override suspend fun confirmSignIn(body: ConfirmSignInBody): ConfirmSignInResponse = withExceptionHandler {
    api.confirmSignIn(body)
  }

  override suspend fun deleteAccount(accessToken: String): Unit = withExceptionHandler {
    // Same set-then-clear pattern as changePassword.
    try {
      authorizationInterceptor.accessToken = accessToken
      api.deleteAccount()
    } finally {
      authorizationInterceptor.accessToken = null
    }
  }

  override suspend fun forgotPassword(
    emailAddress: String,
    applicationId: String,
  ): Unit = withExceptionHandler {
    api.forgotPassword(ForgotPasswordBody(emailAddress, applicationId))
  }

  /**
   * No access token is set here; the refresh token travels in the request body instead.
   */
  override suspend fun refreshAccessToken(refreshToken: String): RefreshAccessTokenResponse = withExceptionHandler {
    api.refreshAccessToken(RefreshAccessTokenBody(refreshToken))
  }

  override suspend fun resendConfirmationCode(emailAddress: String, applicationId: String): Unit = withExceptionHandler {
    api.resendConfirmationCode(ResendConfirmationCodeBody(emailAddress, applicationId))
  }

  override suspend fun signIn(
    emailAddress: String,
    password: String,
    applicationId: String
  ): SignInResponse = withExceptionHandler {
    api.signIn(SignInBody(emailAddress, password, applicationId))
  }

  override suspend fun signOut(accessToken: String): Unit = withExceptionHandler {
    // Same set-then-clear pattern as changePassword.
    try {
      authorizationInterceptor.accessToken = accessToken
      api.signOut()
    } finally {
      authorizationInterceptor.accessToken = null
    }
  }

  override suspend fun signUp(
    emailAddress: String,
    password: String,
    applicationId: String,
    resources: Resources,
  ): Unit = withExceptionHandler {
    // The language tag comes from the resources passed to this call, not from the constructor's
    // resources.
    api.signUp(SignUpBody(emailAddress, password, applicationId, resources.languageTag))
  }
}
