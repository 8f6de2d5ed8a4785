/*
 * Drives a screen where the signed-in user picks approved users, either to add to an existing
 * group or to include in a new group built from the screen's parameters. When the view is created,
 * the controller registers as a GroupRepository observer and loads the approved users and the
 * group's members. It then builds two checkable row lists: every approved user who is not already
 * a member, and the subset that matches the current search query. Tapping a row toggles the
 * selection and flips the checked flag in both lists, and the data-source overrides give the view
 * whichever list the query selects. Finishing either adds the selection to the group or creates
 * the group and navigates on, with a busy flag blocking toggles and back navigation in the
 * meantime.
 */
package app.quanonex.church.group.addgroupmember

import android.content.res.Resources
import android.net.Uri
import android.os.Parcelable
import app.quanonex.church.api.group.CreateGroupBody
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.toggle
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.promote.PromoteParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Serves as the view's data source, its delegate and a repository observer. The view pulls state
 * through the overrides below and calls back in on user actions, and the repository pushes member
 * updates.
 */
class AddGroupMemberController(
    private val view: AddGroupMemberView,
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) : DonkeyController(
    view, sessionRepository
), AddGroupMemberView.DataSource, AddGroupMemberView.Delegate, GroupRepository.Observer {
    
    /**
     * Instance properties
     */
    
    private val parameters = view.parameters
    /**
     * Falls back to MODAL_PUSH when no parameters or no transition type were passed.
     */
    private val transitionType: TransitionType = parameters?.transitionType ?: TransitionType.MODAL_PUSH
    
    /**
     * Null means a new group will be created. Assigning a group also reloads existingGroupMembers
     * with that group's approved members from the repository, so the assignments in init and
     * onViewRestore both refresh that list.
     */
    private var group: Group? = null
        set(value) {
            field = value
            field?.let {
                existingGroupMembers = groupRepository.getApprovedGroupMembers(it.id)
            }
        }
    
    private var name: String? = parameters?.name
    private var description: String? = parameters?.description
    /**
     * Without parameters, a new group is invitation-only and unrestricted. These creation fields
     * are read only when building CreateGroupBody.
     */
    private var groupType: GroupType = parameters?.groupType ?: GroupType.INVITATION_ONLY
    private var isRestricted: Boolean = parameters?.isRestricted ?: false
    private var localImage: LocalImage? = parameters?.localImage
    private var imageUri: Uri? = parameters?.imageUri
    
    /**
     * Users already in the group. They are left out of both row lists, and their count drives
     * hasAddedAllApprovedUsers.
     */
    var existingGroupMembers = listOf<GroupMember>()
    /**
     * The current selection, sent either as the new members or as the member ids of a created
     * group.
     */
    private var groupMembers = listOf<MinimalUser>()
    
    /**
     * Busy flag while finishing. While it is set, toggles, back navigation and searching are
     * refused.
     */
    private var isCreatingGroupOrAddingGroupMembers = false
    private var isLoadingApprovedUsers = false
    
    private var approvedUserListViewModels = listOf<ApprovedUserListViewModel>()
    /**
     * Rows matching usersFilter. The view is shown these instead of the full list whenever the
     * query is non-empty.
     */
    private var searchResults = listOf<ApprovedUserListViewModel>()
    private var usersFilter = SearchQueryFilter()
    
    init {
        view.dataSource = this
        view.delegate = this
        
        /*
         * If `AddGroupMemberParameters.group` is `null` the user should create a new group.
         */
        group = parameters?.group
    }
    
    /**
     * Private functions
     */
    
    private fun addGroupMembersAndNavigateBack(group: Group) {
        // Runs on Main. The busy flag is set before the request and cleared after the try/catch,
        // so it is reset after both success and failure.
        launchWithSupervisorScope(Dispatchers.Main) {
            setCreatingGroupOrAddingGroupMembers(true)
            
            try {
                /*
                 * Add the selected users to the group.
                 */
                groupRepository.addGroupMembers(groupId = group.id, users = groupMembers)
                
                /*
                 * Navigate back to parent controller.
                 */
                view.navigateBack()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            
            setCreatingGroupOrAddingGroupMembers(false)
        }
    }
    
    private fun createGroupAndNavigateBack() {
        /*
         * Create group.
         */
        val name = name ?: return
        // A missing name makes the method return before the flag is set, so nothing happens. The
        // flag is set synchronously, before the coroutine is launched.
        setCreatingGroupOrAddingGroupMembers(true)
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The image files are produced first. The block reads fullSize and thumbnail with
                // safe calls, so a null result leaves both null, and it builds the request from
                // the controller's current fields and selected user ids.
                photoToFullSizeAndThumbnailFile(localImage, imageUri, AddGroupMemberCallback<Unit>(this@AddGroupMemberController, 0)) { files ->
                    val localImage = localImage
                    val fullSize = files?.fullSize
                    val thumbnail = files?.thumbnail
                    val body = CreateGroupBody(
                        localImage, fullSize, thumbnail, name, description, groupType, isRestricted, groupMembers.map { user -> user.id }
                    )
                    val group = groupRepository.createGroup(body)
                    
                    /*
                     * Navigate to the `PromoteView` if the user can create posts in groups other than the new one.
                     */
                    val myGroups = groupRepository.myGroupsWithPermissionToCreatePosts
                    // For example, if the only group the user may post in is the new one, this
                    // check is false and the main page opens. With one other such group, the
                    // promote page opens instead.
                    if (myGroups.any { it.id != group.id }) {
                        view.navigateToPromotePage(parameters = PromoteParameters(group = group))
                        // Returning from the lambda skips the main-page navigation below.
                        return@photoToFullSizeAndThumbnailFile
                    }
                    navigateToMainPage(group = group)
                }
            } catch (exception: Exception) {
                // Within this method, the busy flag is cleared only on this failure path.
                setCreatingGroupOrAddingGroupMembers(false)
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
    
    /**
     * Wrapped in suspendCoroutine and resumed at once, so callers simply await a synchronous
     * rebuild of searchResults.
     */
    private suspend fun filterUsers() = suspendCoroutine<Unit> { continuation ->
        val users = usersFilter.applyTo(getApprovedUsersWithoutExistingGroupMembers())
        searchResults = ApprovedUserListViewModel.build(
            approvedUsers = users,
            resources = resources,
            signedInUserId = sessionRepository.signedInUser?._id,
            isCheckable = true,
            isChecked = AddGroupMemberCallback<Boolean>(this, 1),
            searchQuery = usersFilter.query
        )
        continuation.resume(Unit)
    }
    
    private fun finishIfPossible() {
        // canFinish only checks that some approved users are not members yet. It requires neither
        // a non-empty selection nor an idle busy flag.
        if (canFinish.not()) return
        
        /*
         * Add all pending group members to the given group.
         */
        val group = group
        if (group != null) {
            addGroupMembersAndNavigateBack(group = group)
            return
        }
        
        /*
         * Create a new group with the selected users.
         */
        createGroupAndNavigateBack()
    }
    
    private val canFinish: Boolean
        get() {
            return hasAddedAllApprovedUsers.not()
        }
    
    private val canSearch: Boolean
        get() {
            // Searching needs rows to search and no finish in progress.
            return approvedUserListViewModels.isNotEmpty() && isCreatingGroupOrAddingGroupMembers.not()
        }
    
    /**
     * Drops the signed-in user through the repository call, then drops anyone in
     * existingGroupMembers, matched by id.
     */
    private fun getApprovedUsersWithoutExistingGroupMembers(): List<MinimalUser> = userRepository.getApprovedUsersWithoutSignedInUser().filterNot { approvedUser ->
        isExistingGroupMember(user = approvedUser)
    }
    
    private val hasAddedAllApprovedUsers: Boolean
        get() {
            // Only counts are compared. For example, 8 approved users and 8 existing members gives
            // true, which disables finishing, whichever users those are.
            return userRepository.approvedUsers.size == existingGroupMembers.size
        }
    
    private val hasSearchQuery: Boolean get() = usersFilter.query.isNotEmpty()
    
    private fun isExistingGroupMember(user: MinimalUser): Boolean {
        /*
         * Compare user identifiers.
         */
        return existingGroupMembers.any { groupMember -> user.id == groupMember._id }
    }
    
    private val isLoadingGroupMembers: Boolean
        get() {
            // Without a group, nothing is loading on the member side.
            group?.let { return groupRepository.getGroupMembersInformation(groupId = it.id).isLoading }
            return false
        }
    
    private fun loadApprovedUsers() {
        // The loading flag is set before the launch and cleared after the try/catch, whether or
        // not the fetch fails.
        setLoadingApprovedUsers(true)
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                userRepository.getApprovedUsers()
                // The fetched users are read back through the repository inside
                // mapUsersByAlphabeticKey, not taken from the call's return value.
                mapUsersByAlphabeticKey()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setLoadingApprovedUsers(false)
        }
    }
    
    private fun loadGroupMembersIfNeeded() {
        launchWithSupervisorScope(Dispatchers.Main) {
            group?.let { group ->
                try {
                    // Editors pass null for onlyApproved, while other users request approved
                    // members only.
                    val onlyApproved = if (group.canEdit) null else true
                    groupRepository.loadGroupMembers(groupId = group.id, onlyApproved = onlyApproved)
                } catch (exception: Exception) {
                    onErrorOccurred(DonkeyError(exception))
                }
            }
        }
    }
    
    private suspend fun mapUsersByAlphabeticKey() {
        /*
         * Map users by alphabetic key.
         */
        val map = userRepository.mapByAlphabeticKey(getApprovedUsersWithoutExistingGroupMembers())
        // Builds the sectioned rows, then filterUsers rebuilds searchResults, so both lists apply
        // the same member exclusion.
        approvedUserListViewModels = ApprovedUserListViewModel.build(
            map,
            sessionRepository.signedInUser?._id,
            true,
            AddGroupMemberCallback<Boolean>(this, 1)
        )
        filterUsers()
    }
    
    private fun navigateBackIfPossible() {
        // Back navigation is ignored while a finish is in progress.
        if (isCreatingGroupOrAddingGroupMembers) return
        view.navigateBack()
    }
    
    private fun navigateToMainPage(group: Group?) {
        /*
         * Select the given group before navigating to the main page.
         */
        groupRepository.selectedMyChurchGroupId = group?.id
        // Opens the MY_CHURCH tab with CLEAR_TOP and a MODAL_POP transition, after the group id
        // has been stored as the selection. A null group clears that selection.
        view.navigateToMainPage(parameters = MainParameters(activeTab = MainView.Tab.MY_CHURCH), transitionType = TransitionType.MODAL_POP, intentFlagType = IntentFlagType.CLEAR_TOP)
    }
    
    private fun setCreatingGroupOrAddingGroupMembers(creating: Boolean) {
        isCreatingGroupOrAddingGroupMembers = creating
        // Each flag change notifies the view, so the busy or loading state is redrawn at once.
        view.notifyDataChanged()
    }
    
    private fun setLoadingApprovedUsers(loading: Boolean) {
        isLoadingApprovedUsers = loading
        view.notifyDataChanged()
    }
    
    private fun toggleGroupMemberIfPossible(user: MinimalUser) {
        // Selection is frozen while finishing.
        if (isCreatingGroupOrAddingGroupMembers) return
        
        /*
         * Flip the checked state of the matching view models.
         */
        val approvedUserListViewModel = approvedUserListViewModels.filterIsInstance<ApprovedUserViewModel>().find { it.user.id == user.id}
        val searchResultListViewModel = searchResults.filterIsInstance<ApprovedUserViewModel>().find { it.user.id == user.id}
        
        // The user is passed through the toggle extension. Each row list is then replaced, not
        // mutated. A user missing from one list leaves that list unchanged while the other still
        // flips.
        groupMembers = groupMembers.toggle(user)
        approvedUserListViewModels = if (approvedUserListViewModel != null) approvedUserListViewModels.replaceElement(approvedUserListViewModel, approvedUserListViewModel.copy(isChecked = approvedUserListViewModel.isChecked.not())) else approvedUserListViewModels
        searchResults = if (searchResultListViewModel != null) searchResults.replaceElement(searchResultListViewModel, searchResultListViewModel.copy(isChecked = searchResultListViewModel.isChecked.not())) else searchResults
        view.notifyDataChanged()
    }
    
    /**
     * Overrides
     */
    
    override fun approvedUserListViewModels(): List<ApprovedUserListViewModel> {
        // Any non-empty query shows the filtered rows, while an empty query shows the full
        // sectioned list.
        if (hasSearchQuery) return searchResults
        return approvedUserListViewModels
    }
    
    override fun canFinish(): Boolean {
        return canFinish
    }
    
    override fun canSearch(): Boolean {
        return canSearch
    }
    
    override fun groupMembers(): List<MinimalUser> {
        return groupMembers
    }
    
    override fun transitionType(): TransitionType {
        return transitionType
    }
    
    override fun usersFilter(): SearchQueryFilter {
        return usersFilter
    }
    
    override fun hasAddedAllApprovedUsers(): Boolean {
        return hasAddedAllApprovedUsers
    }
    
    override fun isCreatingGroupOrAddingGroupMembers(): Boolean {
        return isCreatingGroupOrAddingGroupMembers
    }
    
    override fun isLoading(): Boolean {
        // Busy if either the approved users or the group's members are loading.
        return isLoadingApprovedUsers || isLoadingGroupMembers
    }
    
    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }
    
    override fun onDeleteGroupMemberSelected(user: MinimalUser?) {
        // Null users are ignored, and selecting or deleting both flip the same selection.
        toggleGroupMemberIfPossible(user = user ?: return)
    }
    
    override fun onFinishButtonClicked() {
        finishIfPossible()
    }
    
    override fun onGroupMembersUpdated(groupId: String, groupMembers: List<GroupMember>) {
        // Ignores updates for other groups, and ignores every update when creating a new group,
        // since group is then null.
        if (groupId != group?.id) return
        // Unlike the other launches here, this one passes no dispatcher. It replaces the member
        // list, redraws, then rebuilds both row lists without the members.
        launchWithSupervisorScope {
            existingGroupMembers = groupMembers
            view.notifyDataChanged()
            mapUsersByAlphabeticKey()
        }
    }
    
    override fun onIsLoadingGroupMembersUpdated(groupId: String, isLoading: Boolean) {
        // Redraws for any group id, because isLoading reads the repository's state directly.
        view.apply {
            notifyDataChanged()
        }
    }
    
    override fun onPromotionSkipped(parameters: PromoteParameters?) {
        // Skipping promotion goes to the main page with the promoted group selected.
        navigateToMainPage(group = parameters?.group)
    }
    
    override fun onSearchQueryChanged(query: String?) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // A null query becomes empty, which makes the view show the unfiltered list again.
            usersFilter = SearchQueryFilter(query = query.orEmpty())
            filterUsers()
            view.notifyDataChanged()
        }
    }
    
    override fun onUserSelected(user: MinimalUser?) {
        toggleGroupMemberIfPossible(user = user ?: return)
    }
    
    override fun onViewCreate() {
        super.onViewCreate()
        // Registered before the loads start, and removed again in onViewDestroy.
        groupRepository.addObserver(this)
        loadApprovedUsers()
        loadGroupMembersIfNeeded()
    }
    
    override fun onViewDestroy() {
        super.onViewDestroy()
        groupRepository.removeObserver(this)
    }
    
    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        
        // Assigning through the setter also refreshes existingGroupMembers. Only a JSON string
        // under "group" is read back, and a parse failure is printed and rethrown.
        group = savedState.bundle.getString("group", null)?.let { json ->
            try {
                getMoshi().adapter(Group::class.java).fromJson(json)
            } catch (exception: Exception) {
                exception.printStackTrace()
                throw exception
            }
        }
        
        /*
         * Restore:
         * `String`     : name
         */
        
        /*
         * Restore name if the group is not set.
         */
        if (group == null) name = savedState.bundle.getString("name")
    }
    
    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        
        val group = group
        val bundle = state.bundle
        
        // A null group removes any stale entry. Otherwise the group is stored by its runtime type.
        if (group == null) {
            bundle.remove("group")
        } else when (val value: Any = group) {
            is CharSequence -> bundle.putCharSequence("group", value)
            is Parcelable -> bundle.putParcelable("group", value)
            else -> {
                // For a group that is neither a CharSequence nor Parcelable, this falls back to
                // Moshi JSON, the form that onViewRestore parses.
                val adapter = getMoshi().adapter(Group::class.java)
                bundle.putString("group", adapter.toJson(group))
            }
        }
        
        /*
         * Save:
         * `String`     : name
         */
        
        /*
         * Save name if the group is not set.
         */
        if (this.group == null) {
            // Stores the name, or removes a stale entry when the name is null.
            name?.also { state.bundle.putString("name", it) } ?: state.bundle.remove("name")
        }
    }

    /**
     * Listener helpers
     */
    
    companion object {
        /**
         * Clears the busy flag when the picture or the creation fails.
         */
        @JvmStatic
        fun onCreateGroupFailed(controller: AddGroupMemberController, exception: Exception) {
            // Gives static access to the private busy-flag setter. The exception argument is not
            // used.
            controller.setCreatingGroupOrAddingGroupMembers(false)
        }
        
        /**
         * Checks the current selection using list equality, not the id matching that the toggling
         * code uses.
         */
        @JvmStatic
        fun isGroupMember(controller: AddGroupMemberController, user: MinimalUser): Boolean =
            controller.groupMembers.contains(user)
    }
}
