/*
 * Drives a screen that lists a group's approved members, feeding rows to the view and acting on
 * its events. At construction it takes the group from the view's parameters and the model's sorted
 * approved members, and converts those members into minimal users. onViewCreate then registers for
 * repository updates and builds the alphabetical rows on the main dispatcher. Every rebuild also
 * refreshes searchResults from the current filter, and the view is served those results while the
 * query is non-empty. Delete and admin toggles go to the model, and the group is saved to and
 * restored from the view's bundle under the key "group".
 */
package app.quanonex.church.group.memberlist

import android.content.res.Resources
import android.net.Uri
import android.os.Parcelable

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.GroupModel
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.model.toMinimalUser
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.GroupRepositorySubject
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import app.quanonex.church.user.detail.UserDetailParameters

import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass

/**
 * Serves as the view's data source, delegate and group repository observer; the init block
 * attaches it to the view, so the view can query it from the start.
 */
class GroupMemberListController(
    private val model: GroupModel,
    private val view: GroupMemberListView,
    private val groupRepositorySubject: GroupRepositorySubject,
    private val userDetailRepository: UserDetailRepository,
    private val resources: Resources,
    sessionRepository: SessionRepository
) : DonkeyController(
    view,
    sessionRepository
),
    GroupMemberListView.DataSource,
    GroupMemberListView.Delegate,
    GroupRepository.Observer {
    /* Private */

    private var group: Group? = null

    /**
     * Read once at construction; a null parameters or missing group leaves group null, and
     * onViewCreate then navigates back.
     */
    private val parameters = view.parameters

    /**
     * Holds the admin flags; users is derived from it in the same order by
     * setApprovedGroupMembers, so the two must always be replaced together.
     */
    private var approvedGroupMembers: List<GroupMember> = listOf()

    private var users: List<MinimalUser> = listOf()

    private var approvedUserListViewModels: List<ApprovedUserListViewModel> = listOf()

    /**
     * Rebuilt by filterUsers from users and only served to the view while hasSearchQuery is true.
     */
    private var searchResults: List<ApprovedUserListViewModel> = listOf()

    private var usersFilter: SearchQueryFilter = SearchQueryFilter()

    /**
     * Starts true so the view shows loading until the first rebuild in loadGroupMembers completes.
     */
    private var isLoadingGroupMembers: Boolean = true

    /**
     * An empty query, for example after the search box is cleared, switches the view back to the
     * full alphabetical list.
     */
    private val hasSearchQuery: Boolean
        get() = usersFilter.query.isNotEmpty()

    /**
     * Exceptions from the model are wrapped in DonkeyError and passed to onErrorOccurred instead
     * of propagating.
     */
    private fun deleteGroupMemberIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                model.deleteGroupMemberIfPossible(user = user)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /**
     * The work runs synchronously and resumes at once, so by the time a caller continues,
     * searchResults already matches usersFilter and users.
     */
    private suspend fun filterUsers() = suspendCoroutine<Unit> { continuation ->
        val filteredUsers = usersFilter.applyTo(users)

        // Search rows receive the query itself, and admin status is looked up live through
        // isGroupAdmin.
        searchResults = ApprovedUserListViewModel.build(
            approvedUsers = filteredUsers,
            resources = resources,
            signedInUserId = sessionRepository.signedInUser?._id,
            isGroupAdmin = ::isGroupAdmin,
            searchQuery = usersFilter.query
        )

        continuation.resume(Unit)
    }

    /**
     * Matches by id against approvedGroupMembers; a user with no matching member counts as not an
     * admin.
     */
    private fun isGroupAdmin(user: MinimalUser): Boolean {
        return approvedGroupMembers
            .firstOrNull { it._id == user.id }
            ?.isAdmin == true
    }

    private fun loadGroupMembers() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The loading flag is cleared only after the rows are built, and
            // setLoadingGroupMembers tells the view to redraw.
            mapUsersByAlphabeticKey()
            setLoadingGroupMembers(false)
        }
    }

    /**
     * Builds the grouped rows from the model's alphabetical mapping, then refreshes the search
     * results so both lists reflect the same users.
     */
    private suspend fun mapUsersByAlphabeticKey() {
        approvedUserListViewModels = ApprovedUserListViewModel.build(
            usersByAlphabeticKey = model.mapGroupMembersByAlphabeticKey(users = users),
            signedInUserId = sessionRepository.signedInUser?._id,
            isGroupAdmin = ::isGroupAdmin
        )

        filterUsers()
    }

    private fun navigateToUserDetailPage(user: MinimalUser) {
        // Uses the list on screen, so with the query "an" matching three users, only those three
        // go to userDetailRepository; filterIsInstance drops rows that are not
        // ApprovedUserViewModel.
        val viewModels = if (hasSearchQuery) searchResults else approvedUserListViewModels
        val users = viewModels
            .filterIsInstance<ApprovedUserViewModel>()
            .map { it.user }

        // Set before navigating, so the repository already holds the visible users when the detail
        // page is pushed.
        userDetailRepository.users = users

        view.navigateToUserDetailPage(
            parameters = UserDetailParameters(
                minimalUser = user
            ),
            transitionType = TransitionType.PUSH
        )
    }

    private fun setApprovedGroupMembers(value: List<GroupMember>) {
        approvedGroupMembers = value
        users = value.map { it.toMinimalUser() }
    }

    private fun setGroup(value: Group?) {
        group = value
        // Mirrored into the model so the controller and the model hold the same group.
        model.group = value
    }

    private fun setLoadingGroupMembers(value: Boolean) {
        isLoadingGroupMembers = value
        view.notifyDataChanged()
    }

    private fun toggleGroupAdminIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // A user no longer among the approved members makes the toggle do nothing;
                // otherwise the opposite flag is requested, so a current admin is sent isAdmin
                // false.
                val member = approvedGroupMembers.firstOrNull { it._id == user.id } ?: return@launchWithSupervisorScope
                model.updateGroupMemberIfPossible(user = user, isAdmin = !member.isAdmin)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /* GroupMemberListView.DataSource */

    override fun approvedUserListViewModels(): List<ApprovedUserListViewModel> {
        // Same choice as navigateToUserDetailPage, so the rows shown and the users passed on to
        // the detail page come from one list.
        return if (hasSearchQuery) searchResults else approvedUserListViewModels
    }

    override fun canDeleteGroupMember(): Boolean {
        return model.canDeleteMember()
    }

    override fun canMakeGroupAdmin(): Boolean {
        return model.canMakeAdmin()
    }

    override fun isLoadingGroupMembers(): Boolean {
        return isLoadingGroupMembers
    }

    override fun numberOfGroupMembers(): Int {
        // Counts all approved members, regardless of any active search.
        return approvedGroupMembers.size
    }

    override fun usersFilter(): SearchQueryFilter {
        return usersFilter
    }

    /* GroupMemberListView.Delegate */

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onDeleteGroupMemberButtonClicked(user: MinimalUser) {
        deleteGroupMemberIfPossible(user = user)
    }

    override fun onSearchQueryChanged(query: String) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The filter is replaced rather than merged, and results are rebuilt before the view
            // is notified so it reads the new searchResults.
            usersFilter = SearchQueryFilter(query = query)
            filterUsers()
            view.notifyDataChanged()
        }
    }

    override fun onToggleGroupAdminButtonClicked(user: MinimalUser) {
        toggleGroupAdminIfPossible(user = user)
    }

    override fun onUserSelected(user: MinimalUser) {
        navigateToUserDetailPage(user = user)
    }

    /* GroupRepository.Observer */

    override fun onGroupMembersUpdated(groupId: String, groupMembers: List<GroupMember>) {
        // Updates for other groups, or any update while no group is set, are ignored.
        if (groupId != group?.id) return
        launchWithSupervisorScope(Dispatchers.Main) {
            // Only approved members are kept; the loading flag is left unchanged here.
            setApprovedGroupMembers(groupMembers.filter { it.isApproved })
            mapUsersByAlphabeticKey()
            view.notifyDataChanged()
        }
    }

    /* DonkeyController */

    override fun onViewCreate() {
        super.onViewCreate()

        // With no group there is nothing to show, so the screen leaves without registering as an
        // observer or loading members.
        if (group == null) {
            view.navigateBack()
            return
        }

        // Paired with removeObserver in onViewDestroy.
        groupRepositorySubject.addObserver(observer = this)
        loadGroupMembers()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()

        groupRepositorySubject.removeObserver(observer = this)
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val bundle = savedState.bundle
        // If the key is absent this stays null and setGroup stores null, replacing any group taken
        // from the parameters.
        var restoredGroup: Group? = null
        if (bundle.containsKey("group")) {
            // Primitive and framework types are read directly from the bundle, anything else is stored as JSON
            val groupClass: KClass<*> = Group::class
            restoredGroup = when (groupClass) {
                Boolean::class -> bundle.getBoolean("group") as Group
                Byte::class -> bundle.getByte("group") as Group
                Char::class -> bundle.getChar("group") as Group
                Short::class -> bundle.getShort("group") as Group
                Int::class -> bundle.getInt("group") as Group
                Long::class -> bundle.getLong("group") as Group
                Float::class -> bundle.getFloat("group") as Group
                Double::class -> bundle.getDouble("group") as Group
                CharSequence::class -> bundle.getCharSequence("group") as Group
                String::class -> bundle.getString("group") as Group
                Parcelable::class -> bundle.getParcelable<Parcelable>("group") as Group?
                Uri::class -> bundle.getParcelable<Parcelable>("group") as Group?
                else -> bundle.getString("group", null)?.let { json ->
                    try {
                        // Parses the JSON written by the final branch of onViewSave; a parse
                        // failure is printed and then rethrown.
                        getMoshi().adapter(Group::class.java).fromJson(json)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        throw exception
                    }
                }
            }
        }
        setGroup(restoredGroup)
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val group = this.group
        val bundle = state.bundle
        if (group == null) {
            // Removing the key keeps an earlier saved group from being restored after the group
            // became null.
            bundle.remove("group")
            return
        }
        if ((group as Any) is CharSequence) {
            bundle.putCharSequence("group", (group as Any) as CharSequence)
            return
        }
        if ((group as Any) is Parcelable) {
            bundle.putParcelable("group", (group as Any) as Parcelable)
            return
        }
        // Groups that are neither CharSequence nor Parcelable are written as a Moshi JSON string.
        bundle.putString("group", getMoshi().adapter(Group::class.java).toJson(group))
    }

    /* Init */

    init {
        view.dataSource = this
        view.delegate = this

        // A missing parameters object gives a null group here.
        setGroup(value = parameters?.group)
        // Loads the initial members before onViewCreate, but no rows are built until
        // loadGroupMembers runs.
        setApprovedGroupMembers(value = model.sortedApprovedGroupMembers())
    }
}
