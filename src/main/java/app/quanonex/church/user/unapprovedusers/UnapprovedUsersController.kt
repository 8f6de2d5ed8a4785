/*
 * Drives a standalone list of users waiting for approval. It builds row view models from the
 * repository's cached unapproved users at construction. It refreshes them through
 * getUnapprovedUsersIfAllowed on create and on refresh, and rebuilds them whenever the repository
 * reports an update. Approve and deny run as coroutines on the main dispatcher, and deny first
 * shows a confirm sheet filled from deleteUserViewModel. The observer is added in onViewCreate and
 * removed in onViewDestroy.
 */
package app.quanonex.church.user.unapprovedusers

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters
import app.quanonex.church.user.name
import kotlinx.coroutines.Dispatchers

class UnapprovedUsersController(
    private val view: UnapprovedUsersView,
    private val userRepository: UserRepository,
    private val church: Church,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    UnapprovedUsersView.DataSource,
    UnapprovedUsersView.Delegate,
    UserRepository.Observer {

    // region State
    private var isLoading: Boolean = false
    /**
     * Built from the cache at once, so the first draw shows known registrations before any load
     * answers.
     */
    private var unapprovedUserViewModels: List<UnapprovedUserListViewModel> =
        UnapprovedUserListViewModel.build(userRepository.unapprovedUsers)
    /**
     * Non-null only after a deny tap; the view reads it to fill the confirm sheet.
     */
    private var deleteUserViewModel: DeleteUserViewModel? = null
    // endregion

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region Private functions
    private fun loadUnapprovedUsers() {
        // Set and redrawn before launching, so the spinner shows even if the coroutine starts
        // later.
        isLoading = true
        view.notifyDataChanged()

        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The repository reports the new list through onUsersUpdated.
                userRepository.getUnapprovedUsersIfAllowed()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }

            // Cleared after both success and failure, so a failed load never leaves the spinner on.
            isLoading = false
            view.notifyDataChanged()
        }
    }

    private fun approveUser(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // Nothing changes locally on success. The row moves only when the repository calls
                // onUsersUpdated.
                userRepository.approveUser(user.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun denyUserIfConfirmed(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Loading is off from the start because, unlike a delete, a deny has no balance check
            // to wait for.
            deleteUserViewModel = DeleteUserViewModel(
                isLoading = false,
                isDenying = true,
                name = user.name,
                church = church,
            )
            view.notifyDataChanged()
            // Declining the confirmation leaves the registration waiting.
            if (!view.confirmDenyUser()) return@launchWithSupervisorScope

            try {
                userRepository.denyUser(user.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
    // endregion

    // region UnapprovedUsersView.DataSource
    override fun deleteUserViewModel(): DeleteUserViewModel? = deleteUserViewModel

    override fun isLoading(): Boolean = isLoading

    override fun unapprovedUserViewModels(): List<UnapprovedUserListViewModel> = unapprovedUserViewModels
    // endregion

    // region UnapprovedUsersView.Delegate
    override fun onApproveUserClicked(user: MinimalUser) {
        approveUser(user)
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onDenyUserClicked(user: MinimalUser) {
        denyUserIfConfirmed(user)
    }

    override fun onRefreshUsers() {
        loadUnapprovedUsers()
    }

    override fun onSettingsButtonClicked() {
        view.navigateToNotificationSettingsPage()
    }

    override fun onUserClicked(user: MinimalUser) {
        view.navigateToUserDetailPage(UserDetailParameters(minimalUser = user), TransitionType.PUSH)
    }
    // endregion

    // region UserRepository.Observer
    override fun onUsersUpdated() {
        // Rebuilt from the whole cached list, since this page applies no search filter.
        unapprovedUserViewModels = UnapprovedUserListViewModel.build(userRepository.unapprovedUsers)
        view.notifyDataChanged()
    }
    // endregion

    // region DonkeyController
    override fun onViewCreate() {
        super.onViewCreate()

        // Added before the load starts, so the update reported by that load is not missed.
        userRepository.addObserver(this)
        loadUnapprovedUsers()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()

        // Pairs with the addObserver in onViewCreate, so a destroyed page gets no further updates.
        userRepository.removeObserver(this)
    }
    // endregion
}
