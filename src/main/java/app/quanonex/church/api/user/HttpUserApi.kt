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
import l7.y_2
import Q7.a_2
import Q7.b_2
import Q7.f_2
import Q7.l_2
import Q7.n_2
import Q7.o_2
import Q7.q_2
import Q7.s_2
import Q7.t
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
    /**
     * Every method here is called only through the wrapper methods below. Each call there is
     * wrapped in withExceptionHandler, so new endpoints should be wrapped the same way.
     */
    interface Api {
        @n_2("v1/users/{userId}")
        suspend fun updateUser(
            @s_2("userId") userId: String,
            @a_2 updateUserBody: UpdateUserBody
        ): SignedInUser

        @l_2
        @n_2("v1/users/{userId}/image")
        suspend fun updateImage(
            @s_2("userId") userId: String,
            @q_2 fullSizeImage: y_2,
            @q_2 thumbnailImage: y_2
        ): Image

        @n_2("v1/users/{userId}/mfasettings")
        suspend fun updateMFASettings(
            @s_2("userId") userId: String,
            @a_2 updateMFASettingsBody: UpdateMFASettingsBody
        ): SignedInUser

        @b_2("v1/users/{userId}")
        suspend fun deleteUser(
            @s_2("userId") userId: String
        )

        @n_2("v1/users/{userId}/approve")
        suspend fun approveUser(
            @s_2("userId") userId: String
        )

        @n_2("v1/users/{userId}/deny")
        suspend fun denyUser(
            @s_2("userId") userId: String
        )

        @f_2("v1/users/{userId}")
        suspend fun getUser(
            @s_2("userId") userId: String
        ): User

        /**
         * Same path as getUser, but the response is decoded as SignedInUser instead of User.
         */
        @f_2("v1/users/{userId}")
        suspend fun getSignedInUser(
            @s_2("userId") userId: String
        ): SignedInUser

        /**
         * Unlike the other lookups, this path is under v1/admin, not v1/users.
         */
        @f_2("v1/admin/users/{userId}/hasbalance")
        suspend fun hasBalance(
            @s_2("userId") userId: String
        ): HasBalanceResponse

        @o_2("v1/users/mfasettings/confirm")
        suspend fun confirmMFA(@a_2 body: ConfirmMFABody): SignedInUser

        @o_2("v1/users/mfasettings/resendconfirmationcode")
        suspend fun resendMFAConfirmationCode()

        @o_2("v1/users/mfasettings/softwaretoken/enable")
        suspend fun enableSoftwareToken(): EnableSoftwareTokenResponse

        @o_2("v1/users/mfasettings/softwaretoken/confirm")
        suspend fun confirmSoftwareToken(@a_2 confirmMFABody: ConfirmMFABody)

        @o_2("v1/users/mfasettings/softwaretoken/disable")
        suspend fun disableSoftwareToken()

        @f_2("v2/users")
        suspend fun getUsers(@t("isApproved") isApproved: Boolean): List<MinimalUser>
    }

    /**
     * Property initializers run after the BackendClient constructor has finished, so the inherited
     * retrofit is ready when this is built. It is built once per client.
     */
    private val api: Api = retrofit.b(Api::class.java)

    override fun setAccessToken(accessToken: String?) {
        // This is the same interceptor instance that was handed to BackendClient, so the token set
        // here is the one that instance holds. Passing null is allowed.
        authorizationInterceptor.setAccessToken(accessToken)
    }

    override suspend fun updateUser(
        userId: String,
        updateUserProperties: UpdateUserProperties
    ): SignedInUser = withExceptionHandler {
        val body = updateUserProperties.toUpdateUserBody()
        api.updateUser(userId, body)
    }

    override suspend fun updateImage(
        userId: String,
        localImage: LocalImage,
        fullSizeImage: File,
        thumbnailImage: File
    ): Image = withExceptionHandler {
        // Both parts are built from the same localImage and get its name as the file name. Only
        // the File differs. The full-size part goes first and the thumbnail second, matching the
        // parameter order of Api.updateImage.
        val fullSizeRequestBody = createRequestBody(localImage, fullSizeImage)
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
        // Only the boolean field of the response is returned. The rest of HasBalanceResponse is
        // dropped.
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
