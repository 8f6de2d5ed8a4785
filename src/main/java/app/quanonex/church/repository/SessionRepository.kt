/*
 * Keeps the signed-in session: the access token, refresh token, expiry time and user. Each
 * property setter writes its value to encrypted SharedPreferences and some also notify registered
 * observers. Sign-up and sign-in hold the email address, password and MFA session in memory until
 * tokens arrive, and then setSession stores them. Authenticated calls go through withAccessToken,
 * which refreshes an expiring token before running the block and, after a 401, forces a refresh
 * and runs it once more. Revoked-session errors clear everything and fire onSessionInvalidated.
 * Separate mutexes serialize token refresh, device-token upload and user updates.
 */
package app.quanonex.church.repository

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.DonkeyApiErrorTypes
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.devicetoken.DeviceTokenApi
import app.quanonex.church.api.session.CheckEmailAddressResponse
import app.quanonex.church.api.session.ConfirmSignInBody
import app.quanonex.church.api.session.ConfirmSignInResponse
import app.quanonex.church.api.session.SessionApi
import app.quanonex.church.api.session.SignInResponse
import app.quanonex.church.api.user.ConfirmMFABody
import app.quanonex.church.api.user.UpdateMFASettingsBody
import app.quanonex.church.api.user.UserApi
import app.quanonex.church.common.extension.android.remove
import app.quanonex.church.common.extension.firebase.getTokenAsync
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.deviceid.DeviceIdRepository
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.copyProperties
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime
import retrofit2.HttpException
import java.io.File

@Suppress("EXPERIMENTAL_API_USAGE")
class SessionRepository(
    private val sessionApi: SessionApi, private val userApi: UserApi,
    private val deviceTokenApi: DeviceTokenApi,
    private val encryptedPreferences: SharedPreferences,
    private val firebaseMessaging: FirebaseMessaging,
    private val applicationId: String,
    private val resources: Resources,
    private val deviceIdRepository: DeviceIdRepository
) : Session, SessionRepositorySubject {

    /**
     * Every callback has an empty default body, so an observer overrides only the events it needs.
     */
    interface Observer {

        fun onSignedInUserUpdated(user: SignedInUser) {}
        fun onSessionInvalidated() {}
        fun onSignedOut() {}
        fun onAccountDeleted() {}

        /**
         * Called with null whenever the session is cleared, and with the new token after each
         * sign-in or refresh.
         */
        fun onAccessTokenUpdated(accessToken: String?) {}

    }

    /**
     * An immutable set that is replaced on each add or remove, so a forEach already running keeps
     * iterating its own snapshot even if a callback changes the observers. Adding the same
     * observer twice has no effect.
     */
    private var observers = setOf<Observer>()
    var emailAddress: String? = null
        private set
    /**
     * Held only in memory, from signUp until signInAfterEmailAddressConfirmation or
     * resetEmailAddressAndPassword, and never persisted.
     */
    private var password: String? = null
    /**
     * Non-null while a sign-in is waiting for an MFA code, which is what mustConfirmSignIn
     * reports.
     */
    private var mfaSession: String? = null
    var mfaMethod: MFAMethod? = null
        private set
    var mfaPhoneNumber: String? = null
        private set

    /**
     * A stored value of another type makes getString throw ClassCastException, which is read as no
     * token.
     */
    var accessToken: String? = try {
        if (encryptedPreferences.contains(ACCESS_TOKEN_KEY)) {
            encryptedPreferences.getString(ACCESS_TOKEN_KEY, null)
        } else {
            null
        }
    } catch (e: ClassCastException) {
        null
    }
        /**
         * Every assignment, even of an unchanged value, rewrites preferences, notifies observers
         * and pushes the token to deviceTokenApi. Assigning null removes the key.
         */
        private set(value) {
            field = value
            if (value == null) {
                encryptedPreferences.remove(ACCESS_TOKEN_KEY)
            } else {
                encryptedPreferences.edit().putString(ACCESS_TOKEN_KEY, value).apply()
            }
            observers.forEach { it.onAccessTokenUpdated(value) }
            deviceTokenApi.setAccessToken(accessToken = accessToken)
        }

    /**
     * Unlike the access token, the refresh token is only persisted and neither observers nor
     * deviceTokenApi hear about it.
     */
    var refreshToken: String? = try {
        if (encryptedPreferences.contains(REFRESH_TOKEN_KEY)) {
            encryptedPreferences.getString(REFRESH_TOKEN_KEY, null)
        } else {
            null
        }
    } catch (e: ClassCastException) {
        null
    }
        private set(value) {
            field = value
            if (value == null) {
                encryptedPreferences.remove(REFRESH_TOKEN_KEY)
                return
            }
            encryptedPreferences.edit().putString(REFRESH_TOKEN_KEY, value).apply()
        }

    // Stored as JSON
    var expiresAt: DateTime? = try {
        // If the stored JSON cannot be parsed, the exception is printed and the expiry counts as
        // absent, so isExpired returns false until a new expiry is set.
        if (encryptedPreferences.contains(EXPIRES_AT_KEY)) {
            encryptedPreferences.getString(EXPIRES_AT_KEY, null)?.let {
                try {
                    moshi.adapter(DateTime::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        } else {
            null
        }
    } catch (e: ClassCastException) {
        null
    }
        private set(value) {
            field = value
            if (value == null) {
                encryptedPreferences.remove(EXPIRES_AT_KEY)
                return
            }
            encryptedPreferences.edit()
                .putString(EXPIRES_AT_KEY, moshi.adapter(DateTime::class.java).toJson(value))
                .apply()
        }

    /**
     * Serializes refreshAccessToken, so concurrent 401s do not each spend the refresh token.
     */
    private val mutexAccessToken = Mutex()

    /**
     * Serializes tryUpdateDeviceToken.
     */
    private val mutexDeviceToken = Mutex()

    /**
     * Taken by lockUser, so only one read-modify-write of signedInUser runs at a time.
     */
    private val mutexUser = Mutex()

    /**
     * Initializers run in declaration order, so accessToken already holds its stored value here
     * and deviceTokenApi starts with it.
     */
    init {
        deviceTokenApi.setAccessToken(accessToken = accessToken)
    }

    /**
     * The setter always persists the value, but notifies only when the user actually changed and
     * is not null, so clearing the session never fires onSignedInUserUpdated.
     */
    override var signedInUser: SignedInUser? = encryptedPreferences.signedInUser
        private set(value) {
            val isUnchanged = field == value
            field = value
            if (value == null) {
                encryptedPreferences.remove(USER_KEY)
            } else {
                encryptedPreferences.edit()
                    .putString(USER_KEY, moshi.adapter(SignedInUser::class.java).toJson(value))
                    .apply()
            }
            if (!isUnchanged && value != null) {
                observers.forEach { it.onSignedInUserUpdated(value) }
            }
        }

    // Stored as JSON
    private val SharedPreferences.signedInUser: SignedInUser?
        get() = try {
            if (contains(USER_KEY)) {
                getString(USER_KEY, null)?.let {
                    try {
                        moshi.adapter(SignedInUser::class.java).fromJson(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            } else {
                null
            }
        } catch (e: ClassCastException) {
            null
        }

    private fun setSession(response: SignInResponse) {
        setSession(
            accessToken = response.accessToken,
            refreshToken = response.refreshToken,
            expiresIn = response.expiresIn,
            user = response.user
        )
    }

    private fun setSession(response: ConfirmSignInResponse) {
        setSession(
            accessToken = response.accessToken,
            refreshToken = response.refreshToken,
            expiresIn = response.expiresIn,
            user = response.user
        )
    }

    /**
     * A null argument keeps the current value. For example, expiresIn 3600 sets the expiry to one
     * hour from now, while a null expiresIn leaves the old expiry in place. The access token is
     * assigned first, so observers hear about it before the user changes.
     */
    private fun setSession(
        accessToken: String?,
        refreshToken: String?,
        expiresIn: Int?,
        user: SignedInUser?
    ) {
        this.accessToken = accessToken ?: this.accessToken
        this.refreshToken = refreshToken ?: this.refreshToken
        this.expiresAt = if (expiresIn == null) this.expiresAt else DateTime.now().plusSeconds(expiresIn)
        this.signedInUser = user ?: this.signedInUser
    }

    /**
     * The user is cleared first, without notification. Clearing the access token then sends
     * onAccessTokenUpdated(null).
     */
    private fun clearSessionData() {
        signedInUser = null
        accessToken = null
        refreshToken = null
        expiresAt = null
    }

    private fun invalidateSession() {
        clearSessionData()
        observers.forEach { it.onSessionInvalidated() }
    }

    /**
     * Only these server error types count as a dead session. tryWithTokenRefreshHandlers checks
     * this before the 401 test, so these errors are never retried.
     */
    private fun isInvalidSession(e: HttpException): Boolean =
        e is DonkeyApiException && listOf(
            DonkeyApiErrorTypes.ACCESS_TOKEN_REVOKED,
            DonkeyApiErrorTypes.REFRESH_TOKEN_REVOKED,
            DonkeyApiErrorTypes.NOT_AUTHORIZED_EXCEPTION,
            DonkeyApiErrorTypes.INVALID_AUTHORIZATION_HEADER,
            DonkeyApiErrorTypes.INVALID_REFRESH_TOKEN,
            DonkeyApiErrorTypes.SIGNED_IN_USER_NOT_FOUND
        ).contains(e.type)

    private fun isUnauthorized(e: HttpException) = e.code() == 401

    /**
     * Token handling wraps the lock, so a retry after a 401 releases the user lock, refreshes the
     * token and takes the lock again.
     */
    private suspend fun <T> lockUser(block: suspend () -> T): T {
        return withAccessToken {
            mutexUser.withLock {
                block()
            }
        }
    }

    internal suspend fun refreshAccessToken() {
        // The token is compared again inside the lock. Callers that waited while another caller
        // refreshed see a fresh token and return without a second request.
        val previousAccessToken = accessToken
        mutexAccessToken.withLock {
            if (accessToken == null || accessToken != previousAccessToken) {
                return
            }
            // With no refresh token, nothing changes and the caller's retry runs with the same
            // token.
            val refreshToken = refreshToken ?: return
            val response = sessionApi.refreshAccessToken(refreshToken = refreshToken)
            accessToken = response.accessToken
            expiresAt = DateTime.now().plusSeconds(response.expiresIn)
        }
    }

    internal suspend fun refreshAccessTokenIfNeeded() {
        if (isExpired()) {
            refreshAccessToken()
        }
    }

    // Runs the next handler before each attempt of the block; retries only while the request is unauthorized
    private suspend fun <T> tryWithTokenRefreshHandlers(
        block: suspend () -> T,
        vararg tokenRefreshHandlers: suspend () -> Unit
    ): T {
        // withAccessToken passes two handlers. Attempt one runs refreshAccessTokenIfNeeded and
        // then the block. If that fails with 401, attempt two runs a forced refreshAccessToken and
        // then the block. A second 401 finds the iterator empty and is rethrown. Other HTTP codes
        // are rethrown at once, and non-HTTP exceptions are not caught here.
        val iterator = tokenRefreshHandlers.iterator()

        while (iterator.hasNext()) {
            try {
                iterator.next().invoke()
                return block()
            } catch (e: HttpException) {
                when {
                    isInvalidSession(e) -> {
                        invalidateSession()
                        throw e
                    }
                    !isUnauthorized(e) || !iterator.hasNext() -> throw e
                }
            }
        }

        // Reached only when no handlers are passed.
        throw IllegalStateException()
    }

    private suspend fun updateDeviceToken(token: String) {
        withAccessToken {
            deviceTokenApi.addDeviceToken(token = token, deviceId = deviceIdRepository.getDeviceId())
        }
    }

    /**
     * The current token, if there is one, is replayed at once, so a late observer starts in sync.
     */
    override fun addObserver(observer: Observer) {
        observers = observers + observer
        observer.onAccessTokenUpdated(accessToken ?: return)
    }

    /**
     * This call is not wrapped in withAccessToken, so an expired token is not refreshed first. It
     * throws NullPointerException when signed out.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String) {
        sessionApi.changePassword(
            accessToken = accessToken!!,
            currentPassword = currentPassword,
            newPassword = newPassword
        )
    }

    suspend fun checkEmailAddress(emailAddress: String): CheckEmailAddressResponse {
        return sessionApi.checkEmailAddress(emailAddress = emailAddress, applicationId = applicationId)
    }

    /**
     * The user is replaced with the server's response, outside lockUser.
     */
    suspend fun confirmMFA(confirmationCode: String) {
        signedInUser = userApi.confirmMFA(
            body = ConfirmMFABody(confirmationCode = confirmationCode)
        )
    }

    suspend fun confirmNewPassword(confirmationCode: String, emailAddress: String, newPassword: String) {
        sessionApi.confirmForgotPassword(
            confirmationCode = confirmationCode,
            applicationId = applicationId,
            emailAddress = emailAddress,
            newPassword = newPassword
        )
    }

    /**
     * Returns silently when no MFA session is pending. If the request throws, the MFA session and
     * held credentials remain, so the code can be entered again.
     */
    suspend fun confirmSignIn(emailAddress: String, confirmationCode: String) {
        val mfaSession = mfaSession ?: return
        val response = sessionApi.confirmSignIn(
            body = ConfirmSignInBody(
                emailAddress = emailAddress,
                applicationId = applicationId,
                session = mfaSession,
                confirmationCode = confirmationCode
            )
        )
        setSession(response)
        this.mfaSession = null
        resetEmailAddressAndPassword()
    }

    /**
     * Runs inside withAccessToken, so a 401 causes a refresh and a second delete request. Each
     * attempt reads the then-current token through accessToken!!. Observers receive
     * onAccountDeleted, not onSignedOut.
     */
    suspend fun deleteAccount() {
        withAccessToken {
            sessionApi.deleteAccount(accessToken!!)

            clearSessionData()

            observers.forEach { it.onAccountDeleted() }
        }
    }

    override val canApprovedOrDenyUsers: Boolean get() = signedInUser?.canApproveOrDenyChurchMembers == true

    override val canSeeGroups get() = signedInUser?.canSeeGroups == true

    val canSignIn get() = hasEmailAddress && password != null

    val hasEmailAddress get() = emailAddress != null

    val mustConfirmSignIn get() = mfaSession != null

    /**
     * Treats the token as expired one minute early. For example, with an expiry of 12:00:30 and a
     * current time of 11:59:31, now plus one minute is 12:00:31, which is past the expiry, so this
     * returns true. With no expiry it returns false.
     */
    override fun isExpired() = expiresAt?.let { DateTime.now().plusMinutes(1) >= it } == true

    override fun isSMSEnabled(): Boolean = signedInUser?.preferredMFAMethod == MFAMethod.SMS_MFA

    override fun isSignedIn() = accessToken != null

    override fun isSoftwareTokenEnabled(): Boolean =
        signedInUser?.preferredMFAMethod == MFAMethod.SOFTWARE_TOKEN_MFA

    /**
     * Any failure is swallowed and the cached user stays as it was.
     */
    suspend fun refreshSignedInUser() {
        val signedInUserId = signedInUser?._id ?: return
        try {
            lockUser { signedInUser = userApi.getSignedInUser(userId = signedInUserId) }
        } catch (e: Exception) {
        }
    }

    override fun removeObserver(observer: Observer) {
        observers = observers - observer
    }

    suspend fun resendConfirmationCode(emailAddress: String) {
        sessionApi.resendConfirmationCode(emailAddress = emailAddress, applicationId = applicationId)
    }

    suspend fun resendConfirmationCodeAndStoreEmailAddress(emailAddress: String) {
        resendConfirmationCode(emailAddress = emailAddress)

        // Stored only after the resend request succeeds.
        this.emailAddress = emailAddress
    }

    suspend fun resendMFAConfirmationCode() {
        userApi.resendMFAConfirmationCode()
    }

    fun resetEmailAddressAndPassword() {
        emailAddress = null
        password = null
    }

    suspend fun sendForgotPasswordEmail(emailAddress: String) {
        sessionApi.forgotPassword(emailAddress = emailAddress, applicationId = applicationId)
    }

    /**
     * With no MFA method, tokens and user are stored at once. With MFA, only the MFA session is
     * kept for confirmSignIn. The phone number is updated only for SMS, so it otherwise keeps any
     * earlier value. Credentials are dropped only when no confirmation is pending.
     */
    suspend fun signIn(emailAddress: String, password: String) {
        val response = sessionApi.signIn(
            emailAddress = emailAddress,
            password = password,
            applicationId = applicationId
        )

        mfaSession = response.mfaSession
        mfaMethod = response.mfaMethod
        if (mfaMethod == null) {
            setSession(response)
        }

        if (mfaMethod == MFAMethod.SMS_MFA) {
            mfaPhoneNumber = response.mfaPhoneNumber
        }

        if (mfaSession == null) {
            resetEmailAddressAndPassword()
        }
    }

    /**
     * Requires canSignIn to be true, or a NullPointerException follows.
     */
    suspend fun signInAfterEmailAddressConfirmation() {
        signIn(emailAddress = emailAddress!!, password = password!!)
    }

    /**
     * Local data is cleared and observers notified whatever the server does, including the
     * NullPointerException thrown when there is no token, which the catch absorbs.
     */
    suspend fun signOut() {
        try {
            sessionApi.signOut(accessToken!!)
        } catch (e: Exception) {
            // Ignore failed sign out requests
        } finally {
            clearSessionData()
            observers.forEach { it.onSignedOut() }
        }
    }

    suspend fun signUp(emailAddress: String, password: String) {
        sessionApi.signUp(
            emailAddress = emailAddress,
            password = password,
            applicationId = applicationId,
            resources = resources
        )
        this.emailAddress = emailAddress
        this.password = password
    }

    /**
     * Does nothing when signed out. Failures in fetching the Firebase token or uploading it are
     * printed and never reach the caller.
     */
    suspend fun tryUpdateDeviceToken(token: String? = null) {
        mutexDeviceToken.withLock {
            if (!isSignedIn()) return
            val deviceToken = token ?: try {
                firebaseMessaging.getTokenAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            try {
                deviceToken?.let { updateDeviceToken(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A no-op without a user. Otherwise the user becomes whatever the server returns.
     */
    suspend fun updateMFASettings(isEnabled: Boolean, phoneNumber: String? = null) {
        lockUser {
            signedInUser?.let {
                signedInUser = userApi.updateMFASettings(
                    userId = it._id,
                    body = UpdateMFASettingsBody(isEnabled = isEnabled, phoneNumber = phoneNumber)
                )
            }
        }
    }

    /**
     * The local user is merged with the new properties only after the server call succeeds. A
     * failure leaves the cached user unchanged.
     */
    suspend fun updateUser(updateUserProperties: UpdateUserProperties) {
        lockUser {
            signedInUser?.let {
                userApi.updateUser(userId = it._id, updateUserProperties = updateUserProperties)
                signedInUser = signedInUser?.copyProperties(updateUserProperties)
            }
        }
    }

    /**
     * Only the image field changes, taken from the upload's result.
     */
    suspend fun updateUserImage(localImage: LocalImage, fullSizeImage: File, thumbnailImage: File) {
        lockUser {
            signedInUser?.let {
                signedInUser = it.copy(image = userApi.updateImage(it._id, localImage, fullSizeImage, thumbnailImage))
            }
        }
    }

    /**
     * Pairs the lazy refresh with a forced one, as traced in tryWithTokenRefreshHandlers.
     */
    override suspend fun <T> withAccessToken(block: suspend () -> T): T {
        return tryWithTokenRefreshHandlers(block, ::refreshAccessTokenIfNeeded, ::refreshAccessToken)
    }

    /**
     * These keys name the values already stored in encrypted preferences. Renaming one leaves
     * existing data unreadable, and the session reads as absent.
     */
    @Keep
    @Suppress("MemberVisibilityCanBePrivate")
    companion object {

        private const val ACCESS_TOKEN_KEY = "access_token"

        private const val REFRESH_TOKEN_KEY = "refresh_token"

        private const val USER_KEY = "user"

        private const val EXPIRES_AT_KEY = "expires_at"

    }

}
