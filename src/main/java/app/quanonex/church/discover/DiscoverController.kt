/*
 * Drives the discover screen. It acts as the view's data source and delegate, loads groups through
 * the group repository, and turns them into section view models. onViewAppear registers the
 * observers, maps the cached groups and then starts a load. Repository callbacks remap the
 * sections, clear isLoading and notify the view. Three fields decide whether a mapping rebuilds
 * and reshuffles the sections or only updates the entries already shown: the allGroups snapshot,
 * viewModels and forceRefreshViewModels. Access and load failures are passed to onErrorOccurred.
 */
package app.quanonex.church.discover

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isHome
import app.quanonex.church.model.isPendingMember
import app.quanonex.church.model.isStartOrOpen
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.share.ShareUrlBuilder

import kotlinx.coroutines.Dispatchers

class DiscoverController(
    private val view: DiscoverView,
    private val church: Church,
    private val shareUrlBuilder: ShareUrlBuilder,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(
    view = view,
    sessionRepository = sessionRepository,
), DiscoverView.DataSource,
    DiscoverView.Delegate,
    GroupRepository.Observer {

    /**
     * Holds the non-home groups used in the last full rebuild; mapViewModels compares its size
     * with the current list to decide whether to rebuild.
     */
    private var allGroups: List<Group> = emptyList()
    private var viewModels: List<DiscoverViewModel> = emptyList()
    /**
     * This starts true because allGroups is still empty at construction, so the first mapping
     * always does a full rebuild.
     */
    private var forceRefreshViewModels: Boolean = allGroups.isEmpty()
    /**
     * viewModels is still empty here, so this is true exactly when the session may see groups.
     */
    private var isLoading: Boolean = getCanSeeGroups() && viewModels.isEmpty()

    /**
     * Registering here means the view reads its state from, and reports its events to, this
     * controller from the start.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    //-----------------------------------------------------------------------------------------
    // region Private functions
    //-----------------------------------------------------------------------------------------

    private fun accessButtonClicked(group: Group) {
        // Approved members open the group's timeline; anyone else toggles an access request.
        if (group.isApprovedMember) {
            navigateToGroupOnTimeline(group.id)
        } else {
            requestAccessOrWithdrawAccessRequest(group)
        }
    }

    private fun filteredAndSortedForFeaturedSection(groups: List<Group>): List<Group> {
        // Keeps only groups whose non-null createdAt is strictly after one month before now,
        // newest first; groups without createdAt are dropped.
        val oneMonthAgo = now.minusMonths(1)
        return groups
            .filter { group -> group.createdAt?.let { it > oneMonthAgo } == true }
            .sortedByDescending { it.createdAt }
    }

    private fun getCanCreateGroups(): Boolean {
        return church.canCreateGroups
    }

    private fun getCanSeeGroups(): Boolean {
        return sessionRepository.canSeeGroups
    }

    /**
     * isLoading becomes true only if groups are visible, and the view is notified at once. This
     * method clears the flag only on failure; otherwise it is cleared when onAllGroupsUpdated
     * runs.
     */
    private fun loadAllGroupsIfAllowed(forceRefresh: Boolean) {
        // Stored so that the next mapViewModels does a full rebuild when forceRefresh is true.
        forceRefreshViewModels = forceRefresh
        isLoading = getCanSeeGroups()
        view.notifyDataChanged()
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                groupRepository.loadAllGroupsIfAllowed()
            } catch (e: Exception) {
                isLoading = false
                view.notifyDataChanged()
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    /**
     * Home groups are excluded, and the result is empty if groups can't be seen or none remain. A
     * full rebuild happens when forced or when the count differs from the snapshot. For example,
     * 10 groups in the snapshot and 11 now means a rebuild. Otherwise the existing sections keep
     * their order and only get fresh group data.
     */
    private fun mapViewModels(): List<DiscoverViewModel> {
        val allGroups = groupRepository.getAllGroups().filterNot { it.isHome }
        return if (getCanSeeGroups() && allGroups.isNotEmpty()) {
            if (forceRefreshViewModels || this.allGroups.size != allGroups.size) {
                val recentGroups = filteredAndSortedForFeaturedSection(allGroups)
                // Falls back to random groups when none were created in the last month
                val featuredGroups = recentGroups
                    .ifEmpty { allGroups.shuffled() }
                    .take(7)
                // The create-group tile is placed first in the remaining section, and only when
                // the church allows creating groups.
                val createGroup: List<DiscoverItemViewModel> = if (getCanCreateGroups()) {
                    listOf(CreateGroupViewModel(getCanCreateGroups()))
                } else {
                    emptyList()
                }
                // The featured groups are listed again after the shuffled remaining groups
                val remainingGroups = (allGroups - featuredGroups.toSet()).shuffled() + featuredGroups

                // With 12 groups and 7 featured, remainingGroups holds the 5 others shuffled,
                // followed by the 7 featured, so 12 items in all.
                var sections = emptyList<DiscoverViewModel>()
                if (featuredGroups.isNotEmpty()) {
                    // The flag tells whether the featured groups are recent ones or the random
                    // fallback. With 3 recent groups it is true for those 3. With none, 7 shuffled
                    // groups are used and it is false.
                    sections = sections + FeaturedGroupsViewModel(
                        recentGroups.isNotEmpty(),
                        church.appType,
                        toDiscoverGroupViewModels(featuredGroups),
                    )
                }
                if (remainingGroups.isNotEmpty()) {
                    sections = sections + DiscoverGroupsViewModel(
                        church.appType,
                        createGroup + toDiscoverGroupViewModels(remainingGroups),
                    )
                }
                // Clearing the flag and saving the snapshot makes later calls update in place
                // until the count changes or a refresh is forced.
                forceRefreshViewModels = false
                this.allGroups = allGroups
                sections
            } else {
                // Groups are matched by id. New groups are not added here, and a shown group
                // missing from the new list keeps its old data.
                viewModels.map { viewModel -> viewModel.update(allGroups) }
            }
        } else {
            emptyList()
        }
    }

    private fun navigateToCreatePostPage(group: Group) {
        view.navigateToCreateOrEditPostPage(
            parameters = CreateOrEditPostParameters(
                contentType = PostContentType.DISCOVER_GROUPS,
                group = group,
            ),
        )
    }

    private fun navigateToGroupDetailsPage(group: Group) {
        view.navigateToGroupDetailPage(
            parameters = GroupDetailParameters(
                group = group,
                canGoToGroupOnTimeline = true,
            ),
            transitionType = TransitionType.MODAL_PUSH,
        )
    }

    private fun navigateToGroupOnTimeline(groupId: String) {
        // The chosen group id is stored in the repository before navigating to the main page's My
        // Church tab, which clears the stack above it.
        groupRepository.selectedMyChurchGroupId = groupId
        view.navigateToMainPage(
            parameters = MainParameters(
                activeTab = MainView.Tab.MY_CHURCH,
            ),
            transitionType = TransitionType.NONE,
            intentFlagType = IntentFlagType.CLEAR_TOP,
        )
    }

    /**
     * Pending members withdraw their request, and all others request access. The message depends
     * on the passed group's state at tap time: start or open groups report being added, and the
     * rest report a request.
     */
    private fun requestAccessOrWithdrawAccessRequest(group: Group) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                if (group.isPendingMember) {
                    groupRepository.withdrawAccessRequest(group.id)
                    view.notifyInformationMessage(
                        InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN,
                        arrayOf(group.name)
                    )
                } else {
                    groupRepository.requestAccess(group.id)
                    val messageType = if (group.isStartOrOpen) {
                        InformationMessageType.ADDED_TO_GROUP
                    } else {
                        InformationMessageType.GROUP_ACCESS_REQUESTED
                    }
                    view.notifyInformationMessage(
                        messageType,
                        arrayOf(group.name)
                    )
                }
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    /**
     * Refreshes each section's group entries with the latest data; the create-group tile passes
     * through unchanged.
     */
    private fun DiscoverViewModel.update(
        groups: List<Group>,
    ): DiscoverViewModel {
        return when (this) {
            is DiscoverGroupsViewModel -> copy(
                discoverItemViewModels = discoverItemViewModels.map { discoverItemViewModel ->
                    when (discoverItemViewModel) {
                        is CreateGroupViewModel -> discoverItemViewModel
                        is DiscoverGroupViewModel -> discoverItemViewModel.update(groups)
                    }
                },
            )
            is FeaturedGroupsViewModel -> copy(
                discoverGroupViewModels = discoverGroupViewModels.map { discoverGroupViewModel ->
                    discoverGroupViewModel.update(groups)
                },
            )
        }
    }

    private fun DiscoverGroupViewModel.update(groups: List<Group>): DiscoverGroupViewModel {
        val group = groups.find { group -> group.id == this.group.id }
        // Falls back to the previously shown group when its id is no longer in the list.
        return (group ?: this.group).toDiscoverGroupViewModel()
    }

    /**
     * isLoading mirrors whether an access request or withdrawal for this id is in progress in the
     * repository, so the tile can show progress.
     */
    private fun Group.toDiscoverGroupViewModel(): DiscoverGroupViewModel {
        return DiscoverGroupViewModel(
            group = this,
            isLoading = groupRepository.isRequestingOrWithdrawingAccess(groupId = id),
        )
    }
    private fun toDiscoverGroupViewModels(groups: List<Group>): List<DiscoverGroupViewModel> {
        return groups.map { group -> group.toDiscoverGroupViewModel() }
    }

    // endregion

    //-----------------------------------------------------------------------------------------
    // region DiscoverView.DataSource functions
    //-----------------------------------------------------------------------------------------

    override fun canCreateGroups() = church.canCreateGroups

    override fun canSeeGroups() = getCanSeeGroups()

    override fun groupsWithPermissionToCreatePosts() = groupRepository.myGroupsWithPermissionToCreatePosts

    override fun isLoading() = isLoading

    override fun viewModels() = viewModels

    // endregion

    //-----------------------------------------------------------------------------------------
    // region DiscoverView.Delegate functions
    //-----------------------------------------------------------------------------------------

    override fun onAccessButtonClicked(group: Group) = accessButtonClicked(group)

    override fun onCreateGroupButtonClicked() {
        view.navigateToCreateGroupPage()
    }

    override fun onGroupSelected(group: Group) {
        navigateToGroupDetailsPage(group)
    }

    override fun onRefreshGroups() = loadAllGroupsIfAllowed(forceRefresh = false)

    override fun onSearchButtonClicked() {
        view.navigateToSearchPage()
    }

    override fun onShareDiscoverGroupsInGroupClicked(group: Group) {
        navigateToCreatePostPage(group)
    }

    override fun onUserProfileButtonClicked() {
        view.navigateToUserProfilePage()
    }

    override fun shareDiscoverGroupsUrl() = shareUrlBuilder.discoverGroupsUrl()

    // endregion

    //-----------------------------------------------------------------------------------------
    // region GroupRepository.Observer functions
    //-----------------------------------------------------------------------------------------

    override fun onAllGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction,
    ) {
        // A change in size forces a full rebuild. With the same size, mapViewModels still rebuilds
        // only if the count differs from its own snapshot.
        if (oldGroups.size != newGroups.size) {
            forceRefreshViewModels = true
        }
        viewModels = mapViewModels()
        isLoading = false
        view.notifyDataChanged()
    }

    override fun onIsRequestingOrWithdrawingAccessUpdated(
        groupId: String,
        isLoading: Boolean,
        groupType: GroupType?,
        groupMemberState: GroupMemberState?,
    ) {
        // Remapping picks up the repository's in-progress state for the affected group's tile.
        viewModels = mapViewModels()
        view.notifyDataChanged()
    }

    // endregion

    override fun onSignedInUserUpdated(user: SignedInUser) {
        super.onSignedInUserUpdated(user)
        // After a user update, a forced load starts only when the repository holds no groups yet.
        if (groupRepository.getAllGroups().isEmpty()) {
            loadAllGroupsIfAllowed(forceRefresh = true)
        }
    }

    override fun onViewAppear() {
        super.onViewAppear()
        // Observers are added before mapping and loading, so updates produced by this load reach
        // the controller.
        sessionRepository.addObserver(this)
        groupRepository.addObserver(this)
        viewModels = mapViewModels()
        view.notifyDataChanged()
        // Cached groups are shown right away; the load forces a rebuild only if nothing could be
        // shown.
        loadAllGroupsIfAllowed(forceRefresh = viewModels.isEmpty())
    }

    override fun onViewDisappear() {
        super.onViewDisappear()
        // While hidden, repository updates are not applied; onViewAppear remaps when the view
        // returns.
        sessionRepository.removeObserver(this)
        groupRepository.removeObserver(this)
    }
}
