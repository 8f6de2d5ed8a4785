/*
 * Keeps the group state that several pages share, and sends every group request through
 * sessionRepository.withAccessToken. Each mutation first awaits the API, then replaces the
 * affected immutable list or map and hands both the old and the new value to each observer, so
 * observers can compare them. Pages read the derived lists (myGroupsWithoutMyChurch,
 * myGroupsWithMyChurch) rather than myGroups, because unread counts are corrected on every read
 * with the failed-read counter. The session callbacks wipe all state, and the notification
 * callbacks adjust unread counts.
 */
package app.quanonex.church.repository

import android.content.res.Resources
import app.quanonex.church.api.group.CreateGroupBody
import app.quanonex.church.api.group.GroupSortOption
import app.quanonex.church.api.group.GroupsApi
import app.quanonex.church.api.group.UpdateGroupBody
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.GroupMembersInformation
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.isHome
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostsInformation
import app.quanonex.church.user.MinimalUser
import org.joda.time.DateTime

/**
 * Holds the signed-in user's groups, all groups of the church, group members and access requests,
 * and tells observers about every change. Lists are replaced, never changed in place.
 *
 * The "my church" group is made here: it stands for all of the user's groups together.
 */
class GroupRepository(
    private val groupsApi: GroupsApi,
    private val resources: Resources,
    private val church: Church,
    private val sessionRepository: SessionRepository,
    private val getNumberOfFailedUnreadPosts: (groupId: String) -> Int
) : GroupRepositorySubject,
    SessionRepository.Observer,
    UserRepository.Observer,
    NotificationRepository.Observer {

    /**
     * Tells observers why a list changed. LEFT covers both leaving a group and losing approval
     * after an access change.
     */
    enum class GroupAction {
        ADDED, DELETED, LEFT, UPDATED
    }

    /**
     * Every callback has an empty default, so an observer only overrides the ones it needs.
     */
    interface Observer {
        /**
         * Both lists are the user's groups with unread counts already corrected; they can be equal
         * when only the counts were recomputed.
         */
        fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupAction) {}
        /**
         * Both lists are the church-wide groups as stored, without unread-count correction.
         */
        fun onAllGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupAction) {}
        /**
         * Receives the full new member list of one group after each local or loaded change.
         */
        fun onGroupMembersUpdated(groupId: String, groupMembers: List<GroupMember>) {}
        /**
         * Fires true before a members request and false after it, including when the request
         * fails.
         */
        fun onIsLoadingGroupMembersUpdated(groupId: String, isLoading: Boolean) {}
        /**
         * groupType and groupMemberState are null when a request starts and when it fails; on
         * success they carry the server's answer.
         */
        fun onIsRequestingOrWithdrawingAccessUpdated(
            groupId: String,
            isLoading: Boolean,
            groupType: GroupType?,
            groupMemberState: GroupMemberState?
        ) {}
        fun onGroupsWithAccessRequestsUpdated(groupsWithAccessRequests: List<GroupWithAccessRequests>) {}
    }

    /**
     * A set, so adding the same observer twice registers it once. The set is replaced rather than
     * changed, so a callback that removes an observer does not disturb the loop in progress.
     */
    private var observers: Set<Observer> = setOf()

    /**
     * The user's own groups as the server sent them, without the "my church" group.
     */
    private var myGroups: List<Group> = listOf()

    /**
     * Filled only by loadAllGroupsIfAllowed and empty until then; createGroup appends to it only
     * once it holds groups.
     */
    private var allGroups: List<Group> = listOf()

    /**
     * Per group: the members, a loading flag and whether a fetch ever succeeded. A group without
     * an entry reads as a fresh GroupMembersInformation.
     */
    private var groupMembersInformationByGroupId: Map<String, GroupMembersInformation> = mapOf()

    /**
     * Group ids with an access request or withdrawal still in flight.
     */
    private var groupIdsRequestingOrWithdrawingAccess: Set<String> = setOf()

    /**
     * Replaced by getAccessRequests and shrunk as each request is granted or denied.
     */
    var groupsWithAccessRequests: List<GroupWithAccessRequests> = listOf()
        private set

    /**
     * True only while loadGroupsIfAllowed's request runs; observers are not told when it flips.
     */
    var isLoadingGroups: Boolean = false
        private set

    /**
     * Set by callers and reset to null when the session ends.
     */
    var selectedMyChurchGroupId: String? = null

    /**
     * Set by callers and reset to null when the session ends.
     */
    var selectedCalendarGroupId: String? = null

    /**
     * Counted by callers and reset to zero when the session ends.
     */
    var numberOfOpenGroupDetailViews: Int = 0

    /**
     * Unread posts whose mark-as-read request failed are queued and count as read.
     */
    val myGroupsWithoutMyChurch: List<Group>
        get() = myGroups.map { group ->
            val numberOfUnreadPosts = group.numberOfUnreadPosts - getNumberOfFailedUnreadPosts(group.id)
            // Example: 3 unread posts with 5 failed reads gives -2, which is clamped to 0.
            group.copy(numberOfUnreadPosts = numberOfUnreadPosts.coerceAtLeast(0))
        }

    /**
     * The "my church" group first, then the user's groups. Without groups there is no "my church"
     * group either.
     */
    val myGroupsWithMyChurch: List<Group>
        get() {
            // Read once, so the summary group and the list below it are built from the same
            // corrected counts.
            val groups = myGroupsWithoutMyChurch
            if (groups.isEmpty()) return groups
            return listOf(myChurchGroup(groups)) + groups
        }

    /**
     * Built from the list without the summary group, so that group is never offered as a place to
     * post.
     */
    val myGroupsWithPermissionToCreatePosts: List<Group>
        get() = myGroupsWithoutMyChurch.filter { it.canCreatePosts }

    /**
     * One id per requesting member plus one summary id per group, with duplicates dropped.
     */
    val groupAccessRequestsPushNotificationIds: List<Int>
        get() = groupsWithAccessRequests.flatMap { groupWithAccessRequests ->
            getGroupAccessRequestPushNotificationIds(
                groupWithAccessRequests.id,
                groupWithAccessRequests.members.map { it.id }
            )
        }.distinct()

    /**
     * Built anew on each read. It can create posts or events if any group allows it, takes the
     * home group's member count (0 without a home group), sums the unread posts and keeps the
     * newest post date. Example: unread counts 2 and 3 give 5.
     */
    private fun myChurchGroup(groups: List<Group>) = Group(
        id = MY_CHURCH_GROUP_ID,
        name = resources.getString(church.myChurchGroupNameResourceId),
        type = GroupType.MY_CHURCH,
        groupMemberState = GroupMemberState.APPROVED,
        canCreatePosts = groups.any { it.canCreatePosts },
        canCreateEvents = groups.any { it.canCreateEvents },
        numberOfApprovedMembers = groups.firstOrNull { it.isHome }?.numberOfApprovedMembers ?: 0,
        numberOfUnreadPosts = groups.sumOf { it.numberOfUnreadPosts },
        mostRecentPostDate = groups.mapNotNull { it.mostRecentPostDate }.maxOrNull()
    )

    // region Groups

    fun getAllGroups(): List<Group> = allGroups

    /**
     * Prefers the copy in the user's groups, falls back to the church-wide list, and is null when
     * neither holds the id.
     */
    private fun getGroupFromCache(groupId: String): Group? =
        myGroups.firstOrNull { it.id == groupId } ?: allGroups.firstOrNull { it.id == groupId }

    /**
     * Old and new are both read through myGroupsWithoutMyChurch, so observers see corrected
     * counts. Observers are told even when the list did not change.
     */
    private fun setMyGroups(groups: List<Group>, action: GroupAction) {
        val oldGroups = myGroupsWithoutMyChurch
        myGroups = groups
        val newGroups = myGroupsWithoutMyChurch
        observers.forEach { it.onGroupsUpdated(oldGroups, newGroups, action) }
    }

    /**
     * Unlike setMyGroups, observers get the lists as stored, and the caller's list is passed on as
     * the new value.
     */
    private fun setAllGroups(groups: List<Group>, action: GroupAction) {
        val oldGroups = allGroups
        allGroups = groups
        observers.forEach { it.onAllGroupsUpdated(oldGroups, groups, action) }
    }

    /**
     * Puts the newer copy of a group in both lists where it is present.
     */
    private fun replaceGroup(group: Group) {
        // Only a list that already holds the group changes, and each list notifies its own
        // observers; a group held in neither list is not added anywhere.
        if (myGroups.any { it.id == group.id }) {
            setMyGroups(myGroups.map { if (it.id == group.id) group else it }, GroupAction.UPDATED)
        }
        if (allGroups.any { it.id == group.id }) {
            setAllGroups(allGroups.map { if (it.id == group.id) group else it }, GroupAction.UPDATED)
        }
    }

    /**
     * Group loading needs both a session and the permission to see groups.
     */
    private fun canLoadGroups(): Boolean = sessionRepository.isSignedIn() && sessionRepository.canSeeGroups

    /**
     * Loads the signed-in user's groups. A failure is posted as an error and keeps the groups
     * already held.
     */
    suspend fun loadGroupsIfAllowed() {
        // Returns without error when signed out, without group permission or without a signed-in
        // user id.
        if (!canLoadGroups()) return
        val userId = sessionRepository.signedInUser?._id ?: return
        // There is no finally block, so each branch below clears the flag itself.
        isLoadingGroups = true
        try {
            val groups = sessionRepository.withAccessToken {
                groupsApi.getGroups(
                    userId = userId,
                    isMember = true,
                    sortBy = GroupSortOption.MOST_RECENT_POST_DATE
                )
            }
            // Cleared before observers run, so they already see the finished state.
            isLoadingGroups = false
            setMyGroups(groups, GroupAction.UPDATED)
        } catch (exception: Exception) {
            // The error is printed and posted as an event instead of thrown, so a caller such as
            // the settings controller goes on to its next request.
            exception.printStackTrace()
            isLoadingGroups = false
            postEvent(DonkeyError(exception))
        }
    }

    /**
     * Loads every group of the church, member or not.
     */
    suspend fun loadAllGroupsIfAllowed() {
        // Unlike loadGroupsIfAllowed, a failure propagates to the caller, and no loading flag is
        // kept.
        if (!canLoadGroups()) return
        val userId = sessionRepository.signedInUser?._id ?: return
        val groups = sessionRepository.withAccessToken {
            // A null isMember asks for member and non-member groups alike, sorted by name.
            groupsApi.getGroups(userId = userId, isMember = null, sortBy = GroupSortOption.NAME)
        }
        setAllGroups(groups, GroupAction.UPDATED)
    }

    /**
     * The server's copy replaces the cached copies in both lists before it is returned.
     */
    suspend fun getGroup(groupId: String): Group {
        val group = sessionRepository.withAccessToken { groupsApi.getGroup(groupId) }
        replaceGroup(group)
        return group
    }

    suspend fun createGroup(body: CreateGroupBody): Group {
        val group = sessionRepository.withAccessToken { groupsApi.createGroup(body) }
        // The new group goes after the home group, where the most recently active groups are.
        val index = myGroups.indexOfFirst { !it.isHome }.let { if (it == -1) myGroups.size else it }
        // Example: [home, A, B] gives index 1 and [home, new, A, B]; when every group is a home
        // group the index is -1, so the new group goes last.
        setMyGroups(myGroups.take(index) + group + myGroups.drop(index), GroupAction.ADDED)
        // An empty church-wide list stays empty here, so it is only extended after it has been
        // loaded.
        if (allGroups.isNotEmpty()) setAllGroups(allGroups + group, GroupAction.ADDED)
        return group
    }

    suspend fun updateGroup(groupId: String, body: UpdateGroupBody): Group {
        val group = sessionRepository.withAccessToken { groupsApi.updateGroup(groupId, body) }
        replaceGroup(group)
        return group
    }

    suspend fun deleteGroup(groupId: String) {
        sessionRepository.withAccessToken { groupsApi.deleteGroup(groupId) }
        // Both lists notify with DELETED, even when the group was held in only one of them.
        setMyGroups(myGroups.filterNot { it.id == groupId }, GroupAction.DELETED)
        setAllGroups(allGroups.filterNot { it.id == groupId }, GroupAction.DELETED)
    }

    suspend fun leaveGroup(groupId: String) {
        sessionRepository.withAccessToken { groupsApi.leaveGroup(groupId) }
        setMyGroups(myGroups.filterNot { it.id == groupId }, GroupAction.LEFT)
        // The group stays in the church-wide list, now with the NONE state, while it leaves the
        // user's groups.
        setAllGroups(
            allGroups.map { if (it.id == groupId) it.copy(groupMemberState = GroupMemberState.NONE) else it },
            GroupAction.LEFT
        )
    }

    suspend fun muteGroup(groupId: String) {
        sessionRepository.withAccessToken { groupsApi.muteGroup(groupId) }
        // Local copies change only when the group is cached; otherwise the change exists only on
        // the server.
        getGroupFromCache(groupId)?.let { replaceGroup(it.copy(isMuted = true)) }
    }

    suspend fun unmuteGroup(groupId: String) {
        sessionRepository.withAccessToken { groupsApi.unmuteGroup(groupId) }
        getGroupFromCache(groupId)?.let { replaceGroup(it.copy(isMuted = false)) }
    }

    /**
     * Moves a group to the front of the user's groups, after the home group, without telling
     * observers; used when a post was just placed in it.
     */
    fun moveGroupToBeginning(groupId: String) {
        // Example: [home, A, B, C] with C moved gives [home, C, A, B]. Observers see the new order
        // only on their next read or the next change.
        val group = myGroups.firstOrNull { it.id == groupId } ?: return
        val others = myGroups - group
        val index = others.indexOfFirst { !it.isHome }.let { if (it == -1) others.size else it }
        myGroups = others.take(index) + group + others.drop(index)
    }

    /**
     * After a post is deleted, its group's most recent post date becomes that of the newest post
     * still loaded for the group.
     */
    fun updateMostRecentPostDateIfNeeded(post: Post, postsInformationByGroupId: Map<String, PostsInformation>) {
        val group = myGroups.firstOrNull { it.id == post.groupId } ?: return
        // Concept posts and the deleted post itself are skipped. Unparsable dates are ignored, and
        // when no loaded post remains the date becomes null.
        val posts = postsInformationByGroupId.values
            .flatMap { it.posts }
            .filter { it.groupId == post.groupId && it.id != post.id && !it.isConcept }
        val mostRecentPostDate = posts.mapNotNull { parseDateTime(it.createdAt) }.maxOrNull()
        // Observers are only told when the date really changes.
        if (mostRecentPostDate != group.mostRecentPostDate) {
            replaceGroup(group.copy(mostRecentPostDate = mostRecentPostDate))
        }
    }

    /**
     * Returns null instead of throwing for a malformed date string.
     */
    private fun parseDateTime(value: String): DateTime? = try {
        DateTime.parse(value)
    } catch (e: IllegalArgumentException) {
        null
    }

    // endregion

    // region Access

    fun isRequestingOrWithdrawingAccess(groupId: String): Boolean =
        groupIdsRequestingOrWithdrawingAccess.contains(groupId)

    /**
     * Updates the in-flight set first, then tells each observer; a null group sends a null type
     * and state.
     */
    private fun setIsRequestingOrWithdrawingAccess(groupId: String, isLoading: Boolean, group: Group?) {
        groupIdsRequestingOrWithdrawingAccess = if (isLoading) {
            groupIdsRequestingOrWithdrawingAccess + groupId
        } else {
            groupIdsRequestingOrWithdrawingAccess - groupId
        }
        observers.forEach {
            it.onIsRequestingOrWithdrawingAccessUpdated(groupId, isLoading, group?.type, group?.groupMemberState)
        }
    }

    /**
     * Open groups let the user in at once; the others put the request up for their admins.
     */
    suspend fun requestAccess(groupId: String): Group =
        changeAccess(groupId) { groupsApi.requestAccess(groupId) }

    suspend fun withdrawAccessRequest(groupId: String): Group =
        changeAccess(groupId) { groupsApi.withdrawAccessRequest(groupId) }

    private suspend fun changeAccess(groupId: String, request: suspend () -> Group): Group {
        // Marked in flight before the request, with no group known yet.
        setIsRequestingOrWithdrawingAccess(groupId, true, null)
        val group = try {
            sessionRepository.withAccessToken { request() }
        } catch (exception: Exception) {
            // The flag is cleared before rethrowing, so a failed request never leaves the group
            // marked as in flight.
            setIsRequestingOrWithdrawingAccess(groupId, false, null)
            throw exception
        }
        // Cases: approved but not yet held appends the group as ADDED; held but no longer approved
        // removes it as LEFT; still held replaces it; neither approved nor held, e.g. a pending
        // request, leaves the user's groups unchanged.
        val isMember = myGroups.any { it.id == groupId }
        when {
            group.groupMemberState == GroupMemberState.APPROVED && !isMember ->
                setMyGroups(myGroups + group, GroupAction.ADDED)
            group.groupMemberState != GroupMemberState.APPROVED && isMember ->
                setMyGroups(myGroups.filterNot { it.id == groupId }, GroupAction.LEFT)
            isMember -> setMyGroups(myGroups.map { if (it.id == groupId) group else it }, GroupAction.UPDATED)
        }
        // The church-wide copy is replaced only where it exists.
        if (allGroups.any { it.id == groupId }) {
            setAllGroups(allGroups.map { if (it.id == groupId) group else it }, GroupAction.UPDATED)
        }
        // Cleared only after both lists are updated, and with the server's type and state.
        setIsRequestingOrWithdrawingAccess(groupId, false, group)
        return group
    }

    suspend fun getAccessRequests(): List<GroupWithAccessRequests> {
        val groupsWithAccessRequests = sessionRepository.withAccessToken { groupsApi.getGroupAccessRequests() }
        // The whole cached list is replaced and observers are notified.
        setGroupsWithAccessRequests(groupsWithAccessRequests)
        return groupsWithAccessRequests
    }

    private fun setGroupsWithAccessRequests(groupsWithAccessRequests: List<GroupWithAccessRequests>) {
        this.groupsWithAccessRequests = groupsWithAccessRequests
        observers.forEach { it.onGroupsWithAccessRequestsUpdated(groupsWithAccessRequests) }
    }

    suspend fun grantAccess(groupId: String, userId: String) {
        // The API takes a list of user ids; exactly one is sent here.
        val group = sessionRepository.withAccessToken { groupsApi.grantAccess(groupId, listOf(userId)) }
        handleAccessRequestHandled(group, userId, isGranted = true)
    }

    suspend fun denyAccess(groupId: String, userId: String) {
        val group = sessionRepository.withAccessToken { groupsApi.denyAccess(groupId, listOf(userId)) }
        handleAccessRequestHandled(group, userId, isGranted = false)
    }

    /**
     * The user leaves the group's request list; a granted user becomes an approved member, a
     * denied one is dropped from the members.
     */
    private fun handleAccessRequestHandled(group: Group, userId: String, isGranted: Boolean) {
        // The group is refreshed first, with the copy the server returned.
        replaceGroup(group)
        // Removes the user from every group's request list, then drops only this group's entry
        // once it is empty; other groups keep their entries even when they end up empty.
        setGroupsWithAccessRequests(
            groupsWithAccessRequests
                .map { it.copy(members = it.members.filterNot { member -> member.id == userId }) }
                .filter { it.id != group.id || it.members.isNotEmpty() }
        )
        // Works on the cached members; with nothing cached the result is an empty list, which is
        // still stored and reported.
        val members = getGroupMembers(group.id)
        val updatedMembers = if (isGranted) {
            members.map { if (it._id == userId) it.copy(isApproved = true) else it }
        } else {
            members.filterNot { it._id == userId }
        }
        setGroupMembers(group.id, updatedMembers)
    }

    /**
     * The ids of the push notifications about these users asking to join the group, plus the
     * group's summary notification.
     */
    fun getGroupAccessRequestPushNotificationIds(groupId: String, userIds: List<String>): List<Int> {
        val type = NotificationType.USER_REQUESTED_ACCESS_TO_GROUP
        // Each id is the String.hashCode of the group id, the user id and the type's name joined
        // without a separator; the summary id leaves out the user id. Equal strings always give
        // equal ids, but different strings can collide.
        return userIds.map { userId -> "$groupId$userId$type".hashCode() } + "$groupId$type".hashCode()
    }

    // endregion

    // region Members

    fun getGroupMembersInformation(groupId: String): GroupMembersInformation =
        groupMembersInformationByGroupId[groupId] ?: GroupMembersInformation(groupId)

    /**
     * Empty until loadGroupsIfAllowed's sibling loadGroupMembers or a local member change fills
     * the cache.
     */
    fun getGroupMembers(groupId: String): List<GroupMember> = getGroupMembersInformation(groupId).groupMembers

    /**
     * Approved and pending members are told apart only by isApproved.
     */
    fun getApprovedGroupMembers(groupId: String): List<GroupMember> = getGroupMembers(groupId).filter { it.isApproved }

    fun getUnapprovedGroupMembers(groupId: String): List<GroupMember> = getGroupMembers(groupId).filterNot { it.isApproved }

    /**
     * Stores the entry without notifying anyone; callers notify as they need.
     */
    private fun setGroupMembersInformation(information: GroupMembersInformation) {
        groupMembersInformationByGroupId = groupMembersInformationByGroupId + (information.groupId to information)
    }

    /**
     * Keeps the loading and fetched flags and changes only the member list before notifying.
     */
    private fun setGroupMembers(groupId: String, groupMembers: List<GroupMember>) {
        setGroupMembersInformation(getGroupMembersInformation(groupId).copy(groupMembers = groupMembers))
        observers.forEach { it.onGroupMembersUpdated(groupId, groupMembers) }
    }

    /**
     * A null onlyApproved fetches approved and pending members alike, which only admins may see.
     */
    suspend fun loadGroupMembers(groupId: String, onlyApproved: Boolean?) {
        // The loading flag is stored and announced before the request starts.
        setGroupMembersInformation(getGroupMembersInformation(groupId).copy(isLoading = true))
        observers.forEach { it.onIsLoadingGroupMembersUpdated(groupId, true) }
        try {
            val groupMembers = sessionRepository.withAccessToken { groupsApi.getGroupMembers(groupId, onlyApproved) }
            // Set only on success, and before the members are published, so observers already see
            // it.
            setGroupMembersInformation(
                getGroupMembersInformation(groupId).copy(hasFetchedAtLeastOneTime = true)
            )
            setGroupMembers(groupId, groupMembers)
        } finally {
            // Runs after success and failure alike; a failure still reaches the caller once the
            // flag is cleared.
            setGroupMembersInformation(getGroupMembersInformation(groupId).copy(isLoading = false))
            observers.forEach { it.onIsLoadingGroupMembersUpdated(groupId, false) }
        }
    }

    /**
     * Fetched straight from the server; no cache is read or written.
     */
    suspend fun getGroupMemberIds(groupId: String): List<String> =
        sessionRepository.withAccessToken { groupsApi.getGroupMemberIds(groupId) }

    suspend fun addGroupMembers(groupId: String, users: List<MinimalUser>) {
        val addedMembers = sessionRepository.withAccessToken {
            groupsApi.addGroupMembers(groupId, users.map { it.id })
        }
        val addedIds = addedMembers.map { it._id }
        // Returned members replace cached entries with the same id and go to the end. Example:
        // cached [a, b] with added [b', c] gives [a, b', c].
        setGroupMembers(groupId, getGroupMembers(groupId).filterNot { addedIds.contains(it._id) } + addedMembers)
        // Only members the server returns as approved raise the group's count, and the summary
        // group is skipped.
        getGroupFromCache(groupId)?.takeIf { !it.isMyChurch }?.let { group ->
            replaceGroup(group.copy(numberOfApprovedMembers = group.numberOfApprovedMembers + addedMembers.count { it.isApproved }))
        }
    }

    suspend fun updateGroupMember(groupId: String, userId: String, isAdmin: Boolean) {
        sessionRepository.withAccessToken { groupsApi.updateGroupMember(groupId, userId, isAdmin) }
        // Only the admin flag changes locally; the member list keeps its order.
        setGroupMembers(groupId, getGroupMembers(groupId).map { if (it._id == userId) it.copy(isAdmin = isAdmin) else it })
    }

    suspend fun deleteGroupMember(groupId: String, userId: String) {
        sessionRepository.withAccessToken { groupsApi.deleteGroupMember(groupId, userId) }
        // Looked up before removal, so the approved check below can still see the member.
        val deletedMember = getGroupMembers(groupId).firstOrNull { it._id == userId }
        setGroupMembers(groupId, getGroupMembers(groupId).filterNot { it._id == userId })
        // Pending members are not part of the approved count, so only an approved member lowers
        // it, clamped at zero.
        if (deletedMember?.isApproved == true) {
            getGroupFromCache(groupId)?.takeIf { !it.isMyChurch }?.let { group ->
                replaceGroup(group.copy(numberOfApprovedMembers = (group.numberOfApprovedMembers - 1).coerceAtLeast(0)))
            }
        }
    }

    // endregion

    private fun clearGroups() {
        // Resets every field to its starting value without telling observers.
        myGroups = listOf()
        allGroups = listOf()
        groupMembersInformationByGroupId = mapOf()
        groupIdsRequestingOrWithdrawingAccess = setOf()
        groupsWithAccessRequests = listOf()
        isLoadingGroups = false
        selectedMyChurchGroupId = null
        selectedCalendarGroupId = null
        numberOfOpenGroupDetailViews = 0
    }

    // region GroupRepositorySubject

    override fun addObserver(observer: Observer) {
        // Adding an observer that is already registered has no effect.
        observers = observers + observer
    }

    override fun removeObserver(observer: Observer) {
        observers = observers - observer
    }

    // endregion

    // region SessionRepository.Observer

    override fun onAccessTokenUpdated(accessToken: String?) {
        // Only the API client gets the new token; the cached groups stay.
        groupsApi.setAccessToken(accessToken)
    }

    override fun onSignedOut() {
        // Signing out, an invalidated session and a deleted account each wipe all group state.
        clearGroups()
    }

    override fun onSessionInvalidated() {
        clearGroups()
    }

    override fun onAccountDeleted() {
        clearGroups()
    }

    // endregion

    // region NotificationRepository.Observer

    /**
     * The unread counts depend on the queued failed requests, so observers get the groups again.
     */
    override fun onUnreadNotificationsUpdated() {
        // Sends the same list again so observers recompute through myGroupsWithoutMyChurch; old
        // and new may be equal.
        setMyGroups(myGroups, GroupAction.UPDATED)
    }

    override fun onAllPostsInGroupMarkedAsRead(group: Group) {
        val groups = myGroups.map {
            // Marking the summary group as read zeroes every group; any other group zeroes only
            // itself.
            if (group.isMyChurch || it.id == group.id) it.copy(numberOfUnreadPosts = 0) else it
        }
        setMyGroups(groups, GroupAction.UPDATED)
    }

    override fun onPostMarkedAsRead(post: Post) {
        val groups = myGroups.map {
            // Example: 1 unread becomes 0, and 0 stays 0.
            if (it.id == post.groupId) it.copy(numberOfUnreadPosts = (it.numberOfUnreadPosts - 1).coerceAtLeast(0)) else it
        }
        setMyGroups(groups, GroupAction.UPDATED)
    }

    // endregion

    companion object {
        /**
         * The id given to the summary group built by myChurchGroup.
         */
        const val MY_CHURCH_GROUP_ID = "my_church_group_id"
    }
}
