/*
 * Exposes user-account operations over HTTP by declaring Retrofit endpoints in the nested Api
 * interface and implementing UserApi by forwarding each call to that interface. The constructor
 * passes the base URL, resources and an authorization interceptor to BackendClient and keeps a
 * reference to the same interceptor. setAccessToken changes the token on that shared interceptor
 * object. Every other override is a suspend function whose result is whatever withExceptionHandler
 * returns for the wrapped request, with some inputs or outputs converted along the way.
 */
package app.quanonex.church.api.user

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.user.MinimalUser
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.File

/**
 * Implementation of the UserApi interface using HTTP.
 */
@Keep
class HttpUserApi constructor(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), UserApi {
    interface Api {
        @PATCH("v1/users/{userId}")
        suspend fun updateUser(
            @Path("userId") userId: String,
            @Body updateUserBody: UpdateUserBody
        ): SignedInUser

        /**
         * Sent as multipart form data with two parts whose names and filenames are set when the
         * parts are built in updateImage below.
         */
        @Multipart
        @PATCH("v1/users/{userId}/image")
        suspend fun updateImage(
            @Path("userId") userId: String,
            @Part fullSizeImage: MultipartBody.Part,
            @Part thumbnailImage: MultipartBody.Part
        ): Image

        @PATCH("v1/users/{userId}/mfasettings")
        suspend fun updateMFASettings(
            @Path("userId") userId: String,
            @Body updateMFASettingsBody: UpdateMFASettingsBody
        ): SignedInUser

        @DELETE("v1/users/{userId}")
        suspend fun deleteUser(
            @Path("userId") userId: String
        )

        @PATCH("v1/users/{userId}/approve")
        suspend fun approveUser(
            @Path("userId") userId: String
        )

        @PATCH("v1/users/{userId}/deny")
        suspend fun denyUser(
            @Path("userId") userId: String
        )

        /**
         * Shares its URL with getSignedInUser; the two differ only in the type the response is
         * decoded into.
         */
        @GET("v1/users/{userId}")
        suspend fun getUser(
            @Path("userId") userId: String
        ): User

        @GET("v1/users/{userId}")
        suspend fun getSignedInUser(
            @Path("userId") userId: String
        ): SignedInUser

        /**
         * Unlike the other per-user endpoints, this one sits under an admin path, and its body is
         * wrapped in HasBalanceResponse rather than returned as a bare value.
         */
        @GET("v1/admin/users/{userId}/hasbalance")
        suspend fun hasBalance(
            @Path("userId") userId: String
        ): HasBalanceResponse

        @POST("v1/users/mfasettings/confirm")
        suspend fun confirmMFA(@Body body: ConfirmMFABody): SignedInUser

        @POST("v1/users/mfasettings/resendconfirmationcode")
        suspend fun resendMFAConfirmationCode()

        @POST("v1/users/mfasettings/softwaretoken/enable")
        suspend fun enableSoftwareToken(): EnableSoftwareTokenResponse

        @POST("v1/users/mfasettings/softwaretoken/confirm")
        suspend fun confirmSoftwareToken(@Body confirmMFABody: ConfirmMFABody)

        @POST("v1/users/mfasettings/softwaretoken/disable")
        suspend fun disableSoftwareToken()

        /**
         * A v2 endpoint; Retrofit appends isApproved as a query parameter, for example
         * ?isApproved=false.
         */
        @GET("v2/users")
        suspend fun getUsers(@Query("isApproved") isApproved: Boolean): List<MinimalUser>
    }

    /**
     * Retrofit builds the implementation of Api when this object is constructed, from the retrofit
     * instance available to this class.
     */
    private val api: Api = retrofit.create(Api::class.java)

    override fun setAccessToken(accessToken: String?) {
        // Sets the token on the same interceptor instance that was passed to BackendClient in the
        // constructor, rather than on a separate copy.
        authorizationInterceptor.accessToken = accessToken
    }

    override suspend fun updateUser(
        userId: String,
        updateUserProperties: UpdateUserProperties
    ): SignedInUser = withExceptionHandler {
        // The domain-level update properties are converted to the request body type before
        // sending.
        val body = updateUserProperties.toUpdateUserBody()
        api.updateUser(userId, body)
    }

    override suspend fun updateImage(
        userId: String,
        localImage: LocalImage,
        fullSizeImage: File,
        thumbnailImage: File
    ): Image = withExceptionHandler {
        // Both request bodies are built from the same localImage and differ only in the file
        // passed, so the two parts share the same image metadata.
        val fullSizeRequestBody = createRequestBody(localImage, fullSizeImage)
        // The part names "fullSizeImage" and "thumbnailImage" must match what the endpoint
        // expects, and both parts reuse localImage.name as their filename.
        val fullSizePart = createPartBody("fullSizeImage", localImage.name, fullSizeRequestBody)
        val thumbnailRequestBody = createRequestBody(localImage, thumbnailImage)
        val thumbnailPart = createPartBody("thumbnailImage", localImage.name, thumbnailRequestBody)
        api.updateImage(userId, fullSizePart, thumbnailPart)
    }

    override suspend fun updateMFASettings(
        userId: String,
        body: UpdateMFASettingsBody
    ): SignedInUser = withExceptionHandler {
        api.updateMFASettings(userId, body)
    }

    /**
     * Unit-returning endpoints such as this one, approveUser and denyUser have no response to
     * decode, so only success or failure reaches the caller.
     */
    override suspend fun deleteUser(userId: String) = withExceptionHandler {
        api.deleteUser(userId)
    }

    override suspend fun approveUser(userId: String) = withExceptionHandler {
        api.approveUser(userId)
    }

    override suspend fun denyUser(userId: String) = withExceptionHandler {
        api.denyUser(userId)
    }

    override suspend fun getUser(userId: String): User = withExceptionHandler {
        api.getUser(userId)
    }

    override suspend fun getSignedInUser(userId: String): SignedInUser = withExceptionHandler {
        api.getSignedInUser(userId)
    }

    override suspend fun getUsers(isApproved: Boolean): List<MinimalUser> = withExceptionHandler {
        api.getUsers(isApproved)
    }

    override suspend fun hasBalance(userId: String): Boolean = withExceptionHandler {
        // Unwraps the response so callers receive a plain Boolean rather than the
        // HasBalanceResponse wrapper.
        api.hasBalance(userId).hasBalance
    }

    override suspend fun confirmMFA(body: ConfirmMFABody): SignedInUser = withExceptionHandler {
        api.confirmMFA(body)
    }

    override suspend fun resendMFAConfirmationCode() = withExceptionHandler {
        api.resendMFAConfirmationCode()
    }

    override suspend fun enableSoftwareToken(): EnableSoftwareTokenResponse =
        withExceptionHandler {
            api.enableSoftwareToken()
        }

    override suspend fun confirmSoftwareToken(body: ConfirmMFABody) =
        withExceptionHandler {
            api.confirmSoftwareToken(body)
        }

    override suspend fun disableSoftwareToken() =
        withExceptionHandler {
            api.disableSoftwareToken()
        }
}
