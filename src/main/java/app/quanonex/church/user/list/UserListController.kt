package app.quanonex.church.user.list

import android.content.res.Resources
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.UserRegisteredNotification
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import app.quanonex.church.user.detail.UserDetailParameters
import app.quanonex.church.user.name
import app.quanonex.church.user.unapprovedusers.UnapprovedUserListViewModel
import app.quanonex.church.user.unapprovedusers.UnapprovedUserViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Drives the members tab: loads the approved members and, for admins, the users waiting for
 * approval; searches both lists; approves, denies and deletes users.
 */
class UserListController(
    private val view: UserListView,
    private val userRepository: UserRepository,
    private val userDetailRepository: UserDetailRepository,
    private val notificationRepository: NotificationRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val church: Church,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    UserListView.DataSource,
    UserListView.Delegate,
    UserRepository.Observer {

    // region State
    private var activeTab: UserListView.UserListTab = UserListView.UserListTab.APPROVED
    private var isLoading: Boolean = false
    private var usersFilter = SearchQueryFilter()
    private var approvedUserListViewModels = listOf<ApprovedUserListViewModel>()
    private var unapprovedUserListViewModels = listOf<UnapprovedUserListViewModel>()
    private var deleteUserViewModel: DeleteUserViewModel? = null
    // endregion

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region Private functions
    private val hasSearchQuery: Boolean get() = usersFilter.query.isNotEmpty()

    private fun loadUsers() {
        isLoading = true
        view.notifyDataChanged()

        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The repository reports the new lists through onUsersUpdated.
                userRepository.getApprovedUsers()
                userRepository.getUnapprovedUsersIfAllowed()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }

            // Cleared after both success and failure, so a failed load never leaves the spinner on.
            isLoading = false
            view.notifyDataChanged()
        }
    }

    /**
     * Without a query the members are listed under their alphabetic keys; with one, the matches
     * follow a single results header. The waiting list is filtered by the same query.
     */
    private fun mapViewModels() {
        val signedInUserId = sessionRepository.signedInUser?._id
        approvedUserListViewModels = if (hasSearchQuery) {
            ApprovedUserListViewModel.build(
                approvedUsers = usersFilter.applyTo(userRepository.approvedUsers),
                resources = resources,
                signedInUserId = signedInUserId,
                searchQuery = usersFilter.query
            )
        } else {
            ApprovedUserListViewModel.build(
                usersByAlphabeticKey = userRepository.mapByAlphabeticKey(userRepository.approvedUsers),
                signedInUserId = signedInUserId
            )
        }
        unapprovedUserListViewModels = UnapprovedUserListViewModel.build(
            unapprovedUsers = usersFilter.applyTo(userRepository.unapprovedUsers),
            searchQuery = usersFilter.query
        )
    }

    private fun approveUser(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The repository moves the user to the approved list and reports it.
                userRepository.approveUser(user.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun denyUserIfConfirmed(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            deleteUserViewModel = DeleteUserViewModel(
                isLoading = false,
                isDenying = true,
                name = user.name,
                church = church,
            )
            view.notifyDataChanged()
            // Declining the confirmation leaves the registration waiting.
            if (!view.confirmDeleteUser()) return@launchWithSupervisorScope

            try {
                userRepository.denyUser(user.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun deleteUserIfConfirmed(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The sheet shows its spinner until the balance check below has answered.
            deleteUserViewModel = DeleteUserViewModel(
                name = user.name,
                church = church,
            )
            view.notifyDataChanged()
            updateDeleteUserViewModelWithHasBalance(user.id)
            if (!view.confirmDeleteUser()) return@launchWithSupervisorScope

            try {
                userRepository.deleteUser(user.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun updateDeleteUserViewModelWithHasBalance(userId: String) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val hasBalance = userRepository.hasBalance(userId)
                deleteUserViewModel = deleteUserViewModel?.copy(isLoading = false, hasBalance = hasBalance)
            } catch (exception: Exception) {
                // On failure only loading stops.
                deleteUserViewModel = deleteUserViewModel?.copy(isLoading = false)
            }
            view.notifyDataChanged()
        }
    }

    /**
     * A tap on a registration push notification opens the waiting list once.
     */
    private fun deepLinkIfNeeded() {
        if (deepLinkRepository.deepLink != UserRegisteredNotification) return
        deepLinkRepository.deepLink = null
        if (canApproveOrDenyUsers()) {
            onTabSelected(UserListView.UserListTab.UNAPPROVED)
        }
        view.notifyDataChanged()
    }

    /**
     * The waiting list is on screen, so the registration notifications count as read and their
     * push notifications are removed.
     */
    private fun markUserRegisteredNotificationsAsRead() {
        notificationRepository.markUnreadUserRegisteredNotificationsAsRead()
        userRepository.pushNotificationIds.forEach(view::cancelPushNotification)
    }
    // endregion

    // region UserListView.DataSource
    override fun activeTab(): UserListView.UserListTab =
        if (canApproveOrDenyUsers()) activeTab else UserListView.UserListTab.APPROVED

    override fun approvedUserListViewModels(): List<ApprovedUserListViewModel> = approvedUserListViewModels

    override fun canApproveOrDenyUsers(): Boolean = sessionRepository.canApprovedOrDenyUsers

    override fun canDeleteUser(user: MinimalUser): Boolean = userRepository.canDeleteUser(user.id)

    override fun canSearch(): Boolean = canSeeUsers() && userRepository.approvedUsers.isNotEmpty()

    /**
     * Users who are not approved yet see no members.
     */
    override fun canSeeUsers(): Boolean = sessionRepository.canSeeGroups

    override fun church(): Church = church

    override fun deleteUserViewModel(): DeleteUserViewModel? = deleteUserViewModel

    override fun isLoading(): Boolean = isLoading

    override fun unapprovedUserListViewModels(): List<UnapprovedUserListViewModel> = unapprovedUserListViewModels

    override fun usersFilter(): SearchQueryFilter = usersFilter
    // endregion

    // region UserListView.Delegate
    override fun onApproveUserButtonClicked(user: MinimalUser) {
        approveUser(user)
    }

    override fun onDeleteUserButtonClicked(user: MinimalUser) {
        deleteUserIfConfirmed(user)
    }

    override fun onDenyUserButtonClicked(user: MinimalUser) {
        denyUserIfConfirmed(user)
    }

    override fun onRefreshUsers() {
        loadUsers()
    }

    override fun onSearchQueryChanged(query: String) {
        usersFilter = SearchQueryFilter(query)
        mapViewModels()
        view.notifyDataChanged()
    }

    override fun onTabSelected(tab: UserListView.UserListTab) {
        activeTab = tab
        if (tab == UserListView.UserListTab.UNAPPROVED) {
            markUserRegisteredNotificationsAsRead()
        }
    }

    override fun onUserProfileButtonClicked() {
        view.navigateToUserProfilePage()
    }

    override fun onUserSelected(user: MinimalUser) {
        // The detail page pages through the users the active list currently shows, in the same
        // order.
        userDetailRepository.users = when (activeTab()) {
            UserListView.UserListTab.APPROVED -> approvedUserListViewModels
                .filterIsInstance<ApprovedUserViewModel>()
                .map { it.user }
            UserListView.UserListTab.UNAPPROVED -> unapprovedUserListViewModels
                .filterIsInstance<UnapprovedUserViewModel>()
                .map { it.user }
        }
        view.navigateToUserDetailPage(UserDetailParameters(minimalUser = user), TransitionType.PUSH)
    }
    // endregion

    // region UserRepository.Observer
    override fun onUsersUpdated() {
        mapViewModels()
        view.notifyDataChanged()
    }
    // endregion

    // region DonkeyController
    /**
     * Observers are registered before loading so updates from this load reach the controller.
     * Cached users are shown at once.
     */
    override fun onViewAppear() {
        super.onViewAppear()
        userRepository.addObserver(this)
        mapViewModels()
        deepLinkIfNeeded()
        loadUsers()
    }

    override fun onViewDisappear() {
        super.onViewDisappear()
        userRepository.removeObserver(this)
    }

    override fun onViewResume() {
        super.onViewResume()
        deepLinkIfNeeded()
    }
    // endregion
}
