/*
 * Runs the group access requests page. Rows are built from
 * groupRepository.groupsWithAccessRequests at construction and are rebuilt only in
 * onGroupsWithAccessRequestsUpdated, whenever the repository reports a new list. onViewCreate
 * registers this observer and starts a load, and onViewDestroy unregisters it. Grant, deny and
 * load only call the repository and never set the rows themselves. Every failure goes to
 * onErrorOccurred as a DonkeyError.
 */
package app.quanonex.church.group.accessrequests

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters
import kotlinx.coroutines.Dispatchers

class GroupAccessRequestsController(
    private val view: GroupAccessRequestsView,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    GroupAccessRequestsView.DataSource,
    GroupAccessRequestsView.Delegate,
    GroupRepository.Observer {

    // region State
    override var isLoading: Boolean = false
        private set

    /**
     * Built at once from the repository's current list, so any rows it already holds show before
     * the first load returns.
     */
    private var groupAccessRequestViewModels: List<GroupAccessRequestsViewModel> =
        mapViewModels(groupRepository.groupsWithAccessRequests)
    // endregion

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region Private functions
    private fun loadAccessRequests() {
        // Raised and drawn before launching, so the spinner shows while the request runs.
        isLoading = true
        view.notifyDataChanged()

        // Uses the main dispatcher, so the flag changes and the notifyDataChanged calls happen on
        // the UI thread.
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The repository reports the new list through onGroupsWithAccessRequestsUpdated.
                groupRepository.getAccessRequests()
            } catch (exception: Exception) {
                // The error is reported and the old rows stay, because only the observer callback
                // replaces them.
                onErrorOccurred(DonkeyError(exception))
            }

            // Cleared after both success and failure, so a failed load never leaves the spinner on.
            isLoading = false
            view.notifyDataChanged()
        }
    }

    /**
     * Each group with requests gets its name row, followed by one row per member asking to join.
     * Groups without requests are left out.
     */
    private fun mapViewModels(groupsWithAccessRequests: List<GroupWithAccessRequests>): List<GroupAccessRequestsViewModel> =
        groupsWithAccessRequests
            .filter { it.members.isNotEmpty() }
            .flatMap { group ->
                listOf(GroupNameViewModel(groupId = group.id, title = group.name)) +
                    group.members.mapIndexed { index, member ->
                        GroupAccessRequestViewModel(
                            groupId = group.id,
                            member = member,
                            isFirstInSection = index == 0,
                            isLastInSection = index == group.members.size - 1,
                        )
                    }
            }

    /**
     * Sets no loading state; the row changes only if the repository then reports a new list
     * through the observer.
     */
    private fun grantAccess(viewModel: GroupAccessRequestViewModel) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                groupRepository.grantAccess(viewModel.groupId, viewModel.member.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun denyAccessIfConfirmed(viewModel: GroupAccessRequestViewModel) {
        // The prompt runs inside the coroutine because confirmDenyAccess suspends until the user
        // answers.
        launchWithSupervisorScope(Dispatchers.Main) {
            val member = viewModel.member
            // Declining the confirmation leaves the request as it is.
            if (!view.confirmDenyAccess(member.firstName, member.lastName)) return@launchWithSupervisorScope

            try {
                // Runs only after a confirmed prompt; as in grantAccess, the rows are left to the
                // observer callback.
                groupRepository.denyAccess(viewModel.groupId, member.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
    // endregion

    // region GroupAccessRequestsView.DataSource
    override fun groupAccessRequestViewModels(): List<GroupAccessRequestsViewModel> = groupAccessRequestViewModels
    // endregion

    // region GroupAccessRequestsView.Delegate
    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onDenyButtonClicked(viewModel: GroupAccessRequestViewModel) {
        denyAccessIfConfirmed(viewModel)
    }

    override fun onGrantAccessButtonClicked(viewModel: GroupAccessRequestViewModel) {
        grantAccess(viewModel)
    }

    override fun onMemberClicked(member: MinimalUser) {
        view.navigateToUserDetailPage(UserDetailParameters(minimalUser = member), TransitionType.PUSH)
    }

    override fun onRefresh() {
        loadAccessRequests()
    }

    override fun onSettingsButtonClicked() {
        view.navigateToNotificationSettingsPage()
    }
    // endregion

    // region GroupRepository.Observer
    override fun onGroupsWithAccessRequestsUpdated(groupsWithAccessRequests: List<GroupWithAccessRequests>) {
        // Example: group A with members x and y, plus group B with no members, maps to three rows.
        // They are A's name row, x (isFirstInSection) and y (isLastInSection), and B is dropped. A
        // single member would be both first and last.
        groupAccessRequestViewModels = mapViewModels(groupsWithAccessRequests)
        view.notifyDataChanged()
    }
    // endregion

    // region DonkeyController
    override fun onViewCreate() {
        super.onViewCreate()

        // Registered before the load, so the list the load produces reaches
        // onGroupsWithAccessRequestsUpdated.
        groupRepository.addObserver(this)
        loadAccessRequests()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()

        // Unregistered here so a destroyed view gets no more notifyDataChanged calls from
        // repository updates.
        groupRepository.removeObserver(this)
    }
    // endregion
}
