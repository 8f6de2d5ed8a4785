package app.quanonex.church.repository

import app.quanonex.church.api.user.ConfirmMFABody
import app.quanonex.church.api.user.EnableSoftwareTokenResponse
import app.quanonex.church.api.user.UserApi
import app.quanonex.church.model.User
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.wordOfLastNameToSortOn

/**
 * Holds the church members: the approved ones, and for admins those waiting for approval.
 */
class UserRepository(
    private val userApi: UserApi,
    private val sessionRepository: SessionRepository
) : SessionRepository.Observer {

    interface Observer {
        fun onUsersUpdated() {}
    }

    private var observers: Set<Observer> = setOf()

    var approvedUsers: List<MinimalUser> = listOf()
        private set

    var unapprovedUsers: List<MinimalUser> = listOf()
        private set

    /**
     * The ids of the push notifications about the users waiting for approval.
     */
    val pushNotificationIds: List<Int>
        get() = unapprovedUsers.map { "${it.id}${NotificationType.USER_REGISTERED}".hashCode() }

    fun addObserver(observer: Observer) {
        observers = observers + observer
    }

    fun removeObserver(observer: Observer) {
        observers = observers - observer
    }

    private fun notifyUsersUpdated() {
        observers.forEach { it.onUsersUpdated() }
    }

    suspend fun getApprovedUsers(): List<MinimalUser> {
        val users = sessionRepository.withAccessToken { userApi.getUsers(isApproved = true) }
        approvedUsers = users
        notifyUsersUpdated()
        return users
    }

    fun getApprovedUsersWithoutSignedInUser(): List<MinimalUser> {
        val signedInUserId = sessionRepository.signedInUser?._id
        return approvedUsers.filter { it.id != signedInUserId }
    }

    /**
     * Only users who may approve or deny members get the waiting list; for others it stays empty.
     */
    suspend fun getUnapprovedUsersIfAllowed(): List<MinimalUser> {
        if (!sessionRepository.canApprovedOrDenyUsers) return unapprovedUsers
        val users = sessionRepository.withAccessToken { userApi.getUsers(isApproved = false) }
        unapprovedUsers = users
        notifyUsersUpdated()
        return users
    }

    suspend fun getUser(userId: String): User =
        sessionRepository.withAccessToken { userApi.getUser(userId) }

    suspend fun hasBalance(userId: String): Boolean =
        sessionRepository.withAccessToken { userApi.hasBalance(userId) }

    /**
     * Members delete their own account; admins who approve members may delete other members.
     */
    fun canDeleteUser(userId: String?): Boolean {
        val signedInUser = sessionRepository.signedInUser ?: return false
        userId ?: return false
        return if (userId == signedInUser._id) signedInUser.canDeleteAccount
        else signedInUser.canApproveOrDenyChurchMembers
    }

    suspend fun deleteUser(userId: String) {
        sessionRepository.withAccessToken { userApi.deleteUser(userId) }
        approvedUsers = approvedUsers.filterNot { it.id == userId }
        unapprovedUsers = unapprovedUsers.filterNot { it.id == userId }
        notifyUsersUpdated()
    }

    suspend fun approveUser(userId: String) {
        sessionRepository.withAccessToken { userApi.approveUser(userId) }
        val user = unapprovedUsers.firstOrNull { it.id == userId }
        unapprovedUsers = unapprovedUsers.filterNot { it.id == userId }
        if (user != null && approvedUsers.none { it.id == userId }) {
            approvedUsers = approvedUsers + user
        }
        notifyUsersUpdated()
    }

    suspend fun denyUser(userId: String) {
        sessionRepository.withAccessToken { userApi.denyUser(userId) }
        unapprovedUsers = unapprovedUsers.filterNot { it.id == userId }
        notifyUsersUpdated()
    }

    /**
     * Users by the upper-cased first letter of the part of their last name they sort on ("van
     * Dijk" under "D"), keys in alphabetical order and users sorted within each key.
     */
    fun mapByAlphabeticKey(users: List<MinimalUser>): Map<String, List<MinimalUser>> {
        return users
            .sortedWith(compareBy<MinimalUser> { it.wordOfLastNameToSortOn.lowercase() }.thenBy { it.firstName.lowercase() })
            .groupBy { it.wordOfLastNameToSortOn.firstOrNull()?.uppercase() ?: "" }
            .toSortedMap()
    }

    // region Authenticator app (two-step verification)

    /**
     * Starts switching on the authenticator app; the returned secret is entered in that app.
     */
    suspend fun enableSoftwareToken(): EnableSoftwareTokenResponse =
        sessionRepository.withAccessToken { userApi.enableSoftwareToken() }

    /**
     * Confirms the authenticator app with a code it shows, then reloads the signed-in user so its
     * preferred method follows.
     */
    suspend fun confirmSoftwareToken(confirmationCode: String) {
        sessionRepository.withAccessToken { userApi.confirmSoftwareToken(ConfirmMFABody(confirmationCode = confirmationCode)) }
        sessionRepository.refreshSignedInUser()
    }

    suspend fun disableSoftwareToken() {
        sessionRepository.withAccessToken { userApi.disableSoftwareToken() }
        sessionRepository.refreshSignedInUser()
    }

    // endregion

    private fun clearUsers() {
        approvedUsers = listOf()
        unapprovedUsers = listOf()
    }

    // region SessionRepository.Observer

    override fun onAccessTokenUpdated(accessToken: String?) {
        userApi.setAccessToken(accessToken)
    }

    override fun onSignedOut() {
        clearUsers()
    }

    override fun onSessionInvalidated() {
        clearUsers()
    }

    override fun onAccountDeleted() {
        clearUsers()
    }

    // endregion
}
