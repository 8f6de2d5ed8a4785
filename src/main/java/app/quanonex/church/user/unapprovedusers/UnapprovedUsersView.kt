package app.quanonex.church.user.unapprovedusers

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser

/**
 * The registrations waiting for approval, to approve or deny, reached from the notification
 * center.
 */
interface UnapprovedUsersView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Suspends until the user answers the deny sheet; true means confirmed.
     */
    suspend fun confirmDenyUser(): Boolean

    fun navigateBack()
    fun navigateToNotificationSettingsPage()

    interface DataSource {
        fun deleteUserViewModel(): DeleteUserViewModel?
        fun isLoading(): Boolean
        fun unapprovedUserViewModels(): List<UnapprovedUserListViewModel>
    }

    interface Delegate {
        fun onApproveUserClicked(user: MinimalUser)
        fun onBackButtonClicked()
        fun onDenyUserClicked(user: MinimalUser)
        fun onRefreshUsers()
        fun onSettingsButtonClicked()
        fun onUserClicked(user: MinimalUser)
    }
}
