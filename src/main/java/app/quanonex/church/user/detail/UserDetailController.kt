/*
 * Drives a user detail screen by serving as both data source and delegate of its view, keeping a
 * list of per-user view models plus the selected one, and answering the view's queries from that
 * state. On creation it builds the list from users cached in the detail repository, selects the
 * one matching the requested id, and fetches the full user and their groups whenever a model has
 * no user yet. Deleting and blocking both run as main-thread coroutines that remove the user
 * through the user repository and toggle a deleting flag the view reads. Parameters are saved to
 * the bundle as JSON and read back on restore, which reloads the id, minimal user and transition
 * type from them.
 */
package app.quanonex.church.user.detail

import android.content.res.Resources
import android.os.Parcelable
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.android.countryCodeForPhoneNumber
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.core.formatPhoneNumber
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.name
import app.quanonex.church.reportugc.ReportUGCController
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.DeleteUserViewModel
import app.quanonex.church.user.MinimalUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.net.URLEncoder

class UserDetailController(
    private val view: UserDetailView,
    internal val userDetailRepository: UserDetailRepository,
    internal val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val church: Church,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), UserDetailView.DataSource, UserDetailView.Delegate {

    private var deleteUserViewModel: DeleteUserViewModel? = null
    private var isDeletingUser: Boolean = false
    private var selectedViewModel: UserDetailViewModel? = null
    /**
     * Seeded from the view's parameters at construction; onViewRestore replaces this and the three
     * fields derived from it.
     */
    private var parameters: UserDetailParameters? = view.parameters
    private var userId: String? = parameters?.userId
    private var minimalUser: MinimalUser? = parameters?.minimalUser
    private var closePageTransactionType: TransitionType? = parameters?.closePageTransitionType
    /**
     * Defaults to true when there are no parameters or the flag in them is null.
     */
    private var canDeleteUserIfAllowed = parameters?.canDeleteUserIfAllowed ?: true
    private var viewModels = listOf<UserDetailViewModel>()

    /**
     * Wiring happens at construction, so the view can query and report to this controller from its
     * first callback on.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun canDeleteUser(): Boolean {
        // Both this flag and the repository's check must allow deletion; with nothing selected the
        // repository receives a null id.
        return canDeleteUserIfAllowed && userRepository.canDeleteUser(selectedViewModel()?.userId)
    }

    override fun canReportUser(): Boolean {
        return getSignedInUser()?.canReportUGC == true
    }

    override fun deleteUserViewModel(): DeleteUserViewModel? {
        return this.deleteUserViewModel
    }

    override fun isDeletingUser(): Boolean {
        return this.isDeletingUser
    }

    override fun isDisplayedModal(): Boolean {
        // The page counts as modal only when it closes with MODAL_POP.
        return this.closePageTransactionType == TransitionType.MODAL_POP
    }

    override fun selectedViewModel(): UserDetailViewModel? {
        return this.selectedViewModel
    }

    override fun viewModels(): List<UserDetailViewModel> {
        return this.viewModels
    }

    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onDeleteUserButtonClicked() {
        deleteUser()
    }

    override fun onBlockUserButtonClicked() {
        blockUser()
    }

    override fun onGroupSelected(group: Group) {
        navigateToGroupDetailsPageIfPossible(group)
    }

    override fun onMailButtonClicked(email: String) {
        view.openUrl("mailto:$email")
    }

    override fun onReportUserButtonClicked() {
        navigateToReportUGCPage()
    }

    override fun onUserSelected(viewModel: UserDetailViewModel) {
        // Compared with ==, so an equal model triggers neither a reselect nor a reload.
        if (this.selectedViewModel == viewModel) {
            return // no need to update on same view model
        }
        this.selectedViewModel = viewModel
        loadUserAndGroupsIfNeeded(viewModel)
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // The parameter id wins, falling back to the minimal user's id; with neither, nothing is
        // selected and onViewResume then navigates back.
        val userId = this.userId ?: this.minimalUser?.id
        if (userId == null) {
            return
        }
        // Each cached user is paired with its fully fetched user, matched by _id, and its groups
        // keyed by the same id.
        this.viewModels = userDetailRepository.users.map { user ->
            val fetchedUser =
                userDetailRepository.fetchedUsers.firstOrNull { it._id == user.id }
            user.toUserDetaiLViewModel(
                fetchedUser,
                userDetailRepository.groupsByUserId[user.id]
            )
        }
        // Null when the id is not among the cached users, even if the list is non-empty.
        this.selectedViewModel = this.viewModels.firstOrNull { it.userId == userId }
        // With no cached users, a single model built from the parameters becomes both the list and
        // the selection.
        if (this.viewModels.isEmpty()) {
            this.parameters?.toUserDetailViewModel()?.let {
                this.viewModels = listOf(it)
                this.selectedViewModel = it
            }
        }
        view.notifyDataChanged()
        // Loads the full user only when the selected model does not already carry one.
        selectedViewModel()?.let {
            loadUserAndGroupsIfNeeded(it)
        }
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // Clears the shared cache so the next detail screen starts from empty.
        userDetailRepository.reset()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        // Saved parameters are read back from their JSON form
        val parameters: UserDetailParameters? = if (bundle.containsKey("parameters")) {
            bundle.getString("parameters", null)?.let { json ->
                try {
                    getMoshi().adapter(UserDetailParameters::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The error is logged and rethrown, so malformed JSON fails the restore
                    // instead of leaving parameters null.
                    throw e
                }
            }
        } else {
            null
        }
        this.parameters = parameters
        this.userId = this.parameters?.userId
        this.minimalUser = this.parameters?.minimalUser
        this.closePageTransactionType = this.parameters?.closePageTransitionType
    }

    override fun onViewResume() {
        super.onViewResume()
        // Resuming without a selection leaves the screen, e.g. when no id was given or it matched
        // nothing.
        if (this.selectedViewModel == null) {
            view.navigateBack()
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val parameters = this.parameters
        val bundle = state.bundle
        if (parameters == null) {
            bundle.remove("parameters")
            return
        }
        // Upcast to Any so the when can test runtime types; a value that is neither a CharSequence
        // nor Parcelable is stored as a JSON string.
        val value: Any = parameters
        when (value) {
            is CharSequence -> bundle.putCharSequence("parameters", value)
            is Parcelable -> bundle.putParcelable("parameters", value)
            else -> bundle.putString(
                "parameters",
                getMoshi().adapter(UserDetailParameters::class.java).toJson(parameters)
            )
        }
    }

    override fun onWhatsAppButtonClicked(mobilePhoneNumber: String) {
        // The number is formatted with the country code from resources, then URL-encoded for the
        // wa.me path, so a "+" becomes "%2B".
        val countryCode = resources.countryCodeForPhoneNumber
        val phoneNumber: String = mobilePhoneNumber.formatPhoneNumber(countryCode)
        val encodedPhoneNumber: String = URLEncoder.encode(phoneNumber, "UTF-8")
        view.openUrl("https://wa.me/${encodedPhoneNumber}")
    }

    private fun blockUser() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val user = selectedViewModel()?.user ?: return@launchWithSupervisorScope
            // Blocking removes the user through the same repository call as deletion, but only
            // after the view confirms.
            if (view.confirmBlockUser(user)) {
                try {
                    // While the flag is set, back presses are ignored; it is cleared only on
                    // failure because success leaves the screen.
                    setDeletingUser(true)
                    userRepository.deleteUser(user._id)
                    view.navigateBack()
                } catch (e: Exception) {
                    onErrorOccurred(DonkeyError(e))
                    setDeletingUser(false)
                }
            }
        }
    }

    private fun deleteUser() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val user = selectedViewModel()?.user ?: return@launchWithSupervisorScope
            // The dialog model is shown before the balance is known; a separate coroutine fills in
            // hasBalance while the confirmation is pending.
            deleteUserViewModel = DeleteUserViewModel(
                name = user.name,
                church = church,
            )
            view.notifyDataChanged()
            updateViewModelWithHasBalance(user._id)
            if (view.confirmDeleteUser()) {
                setDeletingUser(true)
                try {
                    userRepository.deleteUser(user._id)
                    view.navigateBack()
                } catch (e: Exception) {
                    onErrorOccurred(DonkeyError(e))
                    setDeletingUser(false)
                }
            }
        }
    }

    private fun getSignedInUser(): SignedInUser? {
        return sessionRepository.signedInUser
    }

    private fun loadUserAndGroupsIfNeeded(viewModel: UserDetailViewModel) {
        if (viewModel.user != null) {
            return
        }
        launchWithSupervisorScope(Dispatchers.Main) {
            var newViewModel: UserDetailViewModel = viewModel
            try {
                // User and groups are requested concurrently, and both must succeed before a new
                // model is built.
                val userDeferred = async {
                    userRepository.getUser(viewModel.userId)
                }
                val groupsDeferred = async {
                    userDetailRepository.loadGroups(viewModel.userId)
                }
                val user = userDeferred.await()
                val groups = groupsDeferred.await()
                newViewModel = user.toUserDetaiLViewModel(groups)
                // Appends the user to the repository cache that onViewCreate pairs with cached
                // users.
                userDetailRepository.fetchedUsers = userDetailRepository.fetchedUsers + user
            } catch (exception: Exception) {
                // On failure the old model is kept with only its loading indicator turned off.
                newViewModel = viewModel.copy(
                    isLoading = false,
                )
                onErrorOccurred(DonkeyError(exception))
            } finally {
                // Runs on both success and failure, so the list and selection always receive the
                // final model.
                updateViewModels(newViewModel)
            }
        }
    }

    private fun navigateBackIfPossible() {
        if (this.isDeletingUser) {
            return
        }
        view.navigateBack()
    }

    private fun navigateToGroupDetailsPageIfPossible(group: Group) {
        // Navigation is skipped while the group repository reports any open group detail view.
        if (groupRepository.numberOfOpenGroupDetailViews > 0) {
            return
        }
        val groupInMyGroups = groupRepository.myGroupsWithoutMyChurch
            .firstOrNull { it.id == group.id }
        val groupInAllGroups = groupRepository.getAllGroups()
            .firstOrNull { it.id == group.id }
        // Prefers the copy from my groups, then from all groups, and only then the group passed
        // in.
        val groupWithIsMember = groupInMyGroups ?: groupInAllGroups ?: group
        view.navigateToGroupDetailPage(GroupDetailParameters(
            group = groupWithIsMember,
        ), TransitionType.MODAL_PUSH)
    }

    private fun navigateToReportUGCPage() {
        view.navigateToReportUGCPage { controller ->
            val reportUGCController = controller as ReportUGCController
            reportUGCController.userId = selectedViewModel?.userId
        }
    }

    private fun setDeletingUser(value: Boolean) {
        this.isDeletingUser = value
        // Every flag change refreshes the view so it can disable actions while a deletion runs.
        view.notifyDataChanged()
    }

    private fun updateViewModelWithHasBalance(userId: String) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val hasBalance = userRepository.hasBalance(userId)
                // Copies only when a dialog model exists; if it is null, it stays null.
                this@UserDetailController.deleteUserViewModel =
                    this@UserDetailController.deleteUserViewModel?.copy(isLoading = false, hasBalance = hasBalance)
            } catch (exception: Exception) {
                // On failure hasBalance keeps its prior value and only loading stops.
                this@UserDetailController.deleteUserViewModel =
                    this@UserDetailController.deleteUserViewModel?.copy(isLoading = false)
            }
            view.notifyDataChanged()
        }
    }

    internal fun updateViewModels(updatedViewModel: UserDetailViewModel) {
        // Matches by userId; if the user is not in the list, only the selection can change, yet
        // the view is notified either way.
        val index = this.viewModels.indexOfFirst { it.userId == updatedViewModel.userId }
        if (index != -1) {
            this.viewModels = this.viewModels.replaceElement(index, updatedViewModel)
        }
        if (this.selectedViewModel?.userId == updatedViewModel.userId) {
            this.selectedViewModel = updatedViewModel
        }
        view.notifyDataChanged()
    }

}
