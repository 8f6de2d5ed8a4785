package app.quanonex.church.group.accessrequests

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.user.MinimalUser

/**
 * The access requests of every group the signed-in user administers, grouped per group, to grant
 * or deny.
 */
interface GroupAccessRequestsView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Suspends until the user answers the prompt; true means the user confirmed.
     */
    suspend fun confirmDenyAccess(firstName: String, lastName: String): Boolean

    fun navigateBack()
    fun navigateToNotificationSettingsPage()

    interface DataSource {
        val isLoading: Boolean
        fun groupAccessRequestViewModels(): List<GroupAccessRequestsViewModel>
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onDenyButtonClicked(viewModel: GroupAccessRequestViewModel)
        fun onGrantAccessButtonClicked(viewModel: GroupAccessRequestViewModel)
        fun onMemberClicked(member: MinimalUser)
        fun onRefresh()
        fun onSettingsButtonClicked()
    }
}
