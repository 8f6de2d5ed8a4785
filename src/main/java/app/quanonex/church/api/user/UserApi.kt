/*
 * Declares the user calls: profile reads and updates, approval and removal of users, and two-step
 * verification. Updates to the profile and to the MFA settings return a SignedInUser. updateImage
 * uploads both a full-size file and a thumbnail file for a LocalImage and returns an Image.
 */
package app.quanonex.church.api.user

import androidx.annotation.Keep
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.user.MinimalUser
import java.io.File

@Keep
interface UserApi {
    fun setAccessToken(accessToken: String?)

    /**
     * UpdateUserProperties converts to UpdateUserBody through toUpdateUserBody, which carries
     * every profile field.
     */
    suspend fun updateUser(userId: String, updateUserProperties: UpdateUserProperties): SignedInUser

    suspend fun updateImage(userId: String, localImage: LocalImage, fullSizeImage: File, thumbnailImage: File): Image

    suspend fun updateMFASettings(userId: String, body: UpdateMFASettingsBody): SignedInUser

    suspend fun deleteUser(userId: String)

    suspend fun approveUser(userId: String)

    suspend fun denyUser(userId: String)

    suspend fun getUser(userId: String): User

    suspend fun getSignedInUser(userId: String): SignedInUser

    suspend fun getUsers(isApproved: Boolean): List<MinimalUser>

    suspend fun hasBalance(userId: String): Boolean

    suspend fun confirmMFA(body: ConfirmMFABody): SignedInUser

    suspend fun resendMFAConfirmationCode()

    /**
     * The returned secretCode is the key the user enters in an authenticator app;
     * confirmSoftwareToken takes a ConfirmMFABody holding a confirmationCode.
     */
    suspend fun enableSoftwareToken(): EnableSoftwareTokenResponse

    suspend fun confirmSoftwareToken(body: ConfirmMFABody)

    suspend fun disableSoftwareToken()
}
