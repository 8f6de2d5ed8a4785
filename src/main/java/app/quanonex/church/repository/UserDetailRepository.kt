package app.quanonex.church.repository

import app.quanonex.church.api.group.GroupSortOption
import app.quanonex.church.api.group.GroupsApi
import app.quanonex.church.model.Group
import app.quanonex.church.model.User
import app.quanonex.church.user.MinimalUser

/**
 * The users a user detail page can swipe through, with the profiles and groups fetched for them.
 * The page that opens it fills users; the page clears everything when it closes.
 */
class UserDetailRepository(
    private val groupsApi: GroupsApi,
    private val sessionRepository: SessionRepository
) : SessionRepository.Observer {

    var users: List<MinimalUser> = listOf()

    var fetchedUsers: List<User> = listOf()

    var groupsByUserId: Map<String, List<Group>> = mapOf()
        private set

    /**
     * The groups the user is a member of.
     */
    suspend fun loadGroups(userId: String): List<Group> {
        val groups = sessionRepository.withAccessToken {
            groupsApi.getGroups(userId = userId, isMember = true, sortBy = GroupSortOption.NAME)
        }
        groupsByUserId = groupsByUserId + (userId to groups)
        return groups
    }

    fun reset() {
        users = listOf()
        fetchedUsers = listOf()
        groupsByUserId = mapOf()
    }

    // region SessionRepository.Observer

    override fun onSignedOut() {
        reset()
    }

    override fun onSessionInvalidated() {
        reset()
    }

    override fun onAccountDeleted() {
        reset()
    }

    // endregion
}
