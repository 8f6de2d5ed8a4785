/*
 * Runs the group detail page. It keeps the current group and its members in step with the
 * GroupModel and the repositories, builds the flat list of row view models that the view draws,
 * and turns taps into repository calls and navigation. The view reads state through the DataSource
 * methods and sends events through the Delegate methods. The controller answers each state change
 * with notifyDataChanged. Every group change goes through setGroup so the controller and the model
 * hold the same group. onViewCreate registers the observers and starts the refresh, onViewDestroy
 * unregisters them, and both cancel the group's push notifications.
 */
package app.quanonex.church.group.detail

import android.content.res.Resources
import android.net.Uri
import android.os.Parcelable
import app.quanonex.church.R
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.group.GroupModel
import app.quanonex.church.group.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.group.edit.CreateOrEditGroupParameters
import app.quanonex.church.group.memberlist.GroupMemberListParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.Image
import app.quanonex.church.model.NotificationSettings
import app.quanonex.church.model.getPromotionMessage
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isPendingMember
import app.quanonex.church.model.isStartOrOpen
import app.quanonex.church.model.toMinimalUser
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.post.toSharedGroup
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserDetailRepository
import app.quanonex.church.share.ShareUrlBuilder
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.detail.UserDetailParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.math.min

/**
 * deepLinkRepository is used only in init and sessionRepository only goes to the base class, so
 * neither is kept as a field.
 */
class GroupDetailController(
    // region Dependencies
    private val model: GroupModel,
    private val view: GroupDetailView,
    private val shareUrlBuilder: ShareUrlBuilder,
    private val groupRepository: GroupRepository,
    private val userDetailRepository: UserDetailRepository,
    private val notificationRepository: NotificationRepository,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val resources: Resources,
    deepLinkRepository: DeepLinkRepository,
    sessionRepository: SessionRepository,
    // endregion
) :
    DonkeyController(view, sessionRepository),
    GroupDetailView.DataSource,
    GroupDetailView.Delegate,
    GroupRepository.Observer,
    NotificationSettingsRepository.Observer {
    // region Parameters
    private val parameters: GroupDetailParameters? = view.parameters
    // endregion

    // region State
    private var canGoToGroupOnTimeline = parameters?.canGoToGroupOnTimeline ?: false

    /**
     * A non-null postId means the page was opened while sharing a post; it is cleared after the
     * first redirect to that post, so the redirect happens at most once.
     */
    private var postId = parameters?.postId

    private var group: Group? = null
    /**
     * May be null when the parameters carry only a group object; onViewRestore overwrites it from
     * saved state.
     */
    private var groupId: String? = parameters?.groupId
    private var groupPicture: Uri? = null

    /**
     * Starts true so the first render shows loading; the refresh sets it back to false whether it
     * succeeds or fails.
     */
    private var isLoadingGroup = true
    /**
     * While true, back navigation is ignored, so the page stays open until a leave or delete call
     * has finished.
     */
    private var isLeavingOrDeletingGroup = false

    /**
     * Rebuilt from scratch by setupViewModels; toggleGroupAdminIfPossible also reads it to find a
     * member's current admin flag.
     */
    private var groupDetailListViewModels: List<GroupDetailListViewModel> = listOf()
    // endregion

    init {
        view.dataSource = this
        view.delegate = this
        // Seeds both the controller and the model with the group from the parameters, which is
        // null when only an id was passed.
        setGroup(parameters?.group)
        // Clears the pending deep link on the repository once this page is built.
        deepLinkRepository.deepLink = null

        // When the page was opened from a push notification, the repositories record this group as
        // the selected My Church group and My Church as the active main tab.
        if (parameters?.isFromPushNotification == true) {
            groupRepository.selectedMyChurchGroupId = groupId
            deepLinkRepository.activeTab = MainView.Tab.MY_CHURCH
        }
    }

    // region Cancel push notifications
    private fun cancelPushNotifications() {
        // The stored groupId is preferred over the loaded group's id; with neither known, nothing
        // is cancelled.
        val groupId = this.groupId ?: this.group?.id ?: return
        val groupRelatedPushNotificationIds = notificationRepository.getGroupRelatedPushNotificationIds(groupId)

        // Member ids are passed so the repository can match access-request notifications about
        // these members as well as the group's own notifications.
        val groupMemberIds = getGroupMembers().map { groupMember -> groupMember._id }
        val groupAccessRequestPushNotificationIds = groupRepository.getGroupAccessRequestPushNotificationIds(groupId, groupMemberIds)

        val allPushNotificationIds = groupRelatedPushNotificationIds + groupAccessRequestPushNotificationIds

        // Ids are narrowed with toInt because the view cancels notifications by Int id.
        for (pushNotificationId in allPushNotificationIds) view.cancelPushNotification(pushNotificationId.toInt())
    }
    // endregion

    // region Delete group
    private fun deleteGroupIfConfirmed() {
        launchWithSupervisorScope {
            // The confirmation dialog suspends the coroutine; if the user declines, nothing
            // changes and no flag is set.
            if (!view.confirmDeleteGroup()) return@launchWithSupervisorScope
            // Set before the call so the back button is ignored and the view can show progress
            // during the delete.
            setLeavingOrDeletingGroup(true)

            try {
                model.deleteGroup()
                // Only reached when deleteGroup did not throw, so a failed delete keeps the page
                // open.
                view.navigateBack()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }

            // The catch does not rethrow, so the flag is reset after both success and failure.
            setLeavingOrDeletingGroup(false)
        }
    }
    // endregion

    // region Delete group member
    private fun deleteGroupMemberIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                model.deleteGroupMemberIfPossible(user)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
    // endregion

    // region Deny access
    private fun denyAccessIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Reads the group when the coroutine runs; with no group loaded, no dialog is shown
            // and nothing is sent.
            val group = this@GroupDetailController.group ?: return@launchWithSupervisorScope
            if (!view.confirmDenyAccess(user.firstName, user.lastName)) return@launchWithSupervisorScope

            try {
                groupRepository.denyAccess(group.id, user.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
    // endregion

    // region Getters
    private fun getGroupMembers(): List<GroupMember> {
        return model.groupMembers()
    }

    /**
     * The current group is filtered out so it cannot be shared into itself.
     */
    private fun getGroupsToShareIn(): List<Group> {
        val groups = groupRepository.myGroupsWithPermissionToCreatePosts
        return groups.filter { it.id != group?.id }
    }
    // endregion

    // region Grant access
    private fun grantAccessIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            val group = this@GroupDetailController.group ?: return@launchWithSupervisorScope

            try {
                groupRepository.grantAccess(group.id, user.id)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
    // endregion

    private fun isLoadingGroupMembers(): Boolean {
        // Loading means members were never fetched and either the list is empty or a fetch is
        // running. After the first completed fetch this is always false, so later reloads do not
        // bring back the loading state.
        return !model.hasFetchedGroupMembersAtLeastOneTime() &&
            (this.getGroupMembers().isEmpty() || this.model.isLoadingGroupMembers())
    }

    // region Is loading
    private fun isRequestingOrWithdrawingAccess(): Boolean {
        // With no group loaded there is no access request to track, so the answer is false.
        val group = this.group ?: return false
        return groupRepository.isRequestingOrWithdrawingAccess(group.id)
    }
    // endregion

    // region Leave group
    private fun leaveGroupIfConfirmed() {
        launchWithSupervisorScope {
            // Same flow as deleteGroupIfConfirmed: confirm, set the flag, call the model, go back
            // on success, and always reset the flag.
            if (!view.confirmLeaveGroup()) return@launchWithSupervisorScope
            setLeavingOrDeletingGroup(true)

            try {
                model.leaveGroup()
                view.navigateBack()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }

            setLeavingOrDeletingGroup(false)
        }
    }
    // endregion

    private fun loadGroupMembers() {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The group is read inside the try, so a missing group ends the coroutine without
                // loading or reporting an error.
                val group = this@GroupDetailController.group ?: return@launchWithSupervisorScope
                model.loadGroupMembers(group)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    // region Load groups if needed
    private suspend fun loadGroupsIfNeeded() {
        // The load is skipped when the repository already holds groups other than My Church.
        if (groupRepository.myGroupsWithoutMyChurch.isNotEmpty()) return
        groupRepository.loadGroupsIfAllowed()
    }
    // endregion

    // region Mute/unmuted
    private fun muteOrUnmuteGroup() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val group = this@GroupDetailController.group ?: return@launchWithSupervisorScope
            try {
                when {
                    // isMuted is nullable; null is handled like false, so the group gets muted.
                    // Only muting shows a confirmation message.
                    group.isMuted == true -> {
                        groupRepository.unmuteGroup(group.id)
                    }
                    else -> {
                        groupRepository.muteGroup(group.id)
                        view.notifyGroupMuted()
                    }
                }
            } catch (exception: Exception) {
                // The stack trace is printed and the error is still passed to onErrorOccurred.
                exception.printStackTrace()
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
    // endregion

    // region Navigate back
    private fun navigateBackIfPossible() {
        if (isLeavingOrDeletingGroup) return
        view.navigateBack()
    }
    // endregion

    // region Navigate to add group member page
    private fun navigateToAddGroupMemberPage() {
        // The same transition goes into the parameters and into the navigation call, so the
        // destination page knows how it was opened.
        val transitionType = TransitionType.PUSH

        view.navigateToAddGroupMemberPage(
            parameters =
                AddGroupMemberParameters(
                    transitionType = transitionType,
                    group = group,
                ),
            transitionType = transitionType,
        )
    }
    // endregion

    // region Navigate to create post page
    private fun navigateToCreatePostPage(
        group: Group,
        sharedGroup: Group,
    ) {
        // group is the group the post is created in; sharedGroup is turned into the shared
        // attachment and also supplies the prefilled promotion message.
        view.navigateToCreateOrEditPostPage(
            parameters =
                CreateOrEditPostParameters(
                    group = group,
                    sharedGroup = sharedGroup.toSharedGroup(),
                    message = sharedGroup.getPromotionMessage(resources),
                ),
        )
    }
    // endregion

    // region Navigate to page
    private fun navigateToEditGroupPage(transitionType: TransitionType) {
        view.navigateToEditGroupPage(CreateOrEditGroupParameters(transitionType, group))
    }

    private fun navigateToGroupMemberListPage() {
        // Without a loaded group there is nothing to list, so the tap is ignored.
        val group = this.group ?: return
        view.navigateToGroupMemberListPage(GroupMemberListParameters(group))
    }

    private fun navigateToMainPage(group: Group?) {
        // Selects the group for the My Church tab before navigating; a null group clears the
        // selection.
        groupRepository.selectedMyChurchGroupId = group?.id

        view.navigateToMainPage(
            MainParameters(activeTab = MainView.Tab.MY_CHURCH),
            TransitionType.MODAL_POP,
            IntentFlagType.CLEAR_TOP,
        )
    }

    private fun navigateToPostDetailPage(postId: String) {
        // Uses the same id order as cancelPushNotifications: stored groupId first, then the loaded
        // group's id.
        val groupId = this.groupId ?: this.group?.id ?: return

        view.navigateToPostDetailPage(PostDetailParameters(groupId = groupId, postId = postId))
    }

    private fun navigateToUserDetailPage(user: MinimalUser) {
        // True when the tapped user is not in the unapproved list. Only then does the user detail
        // page get the approved members for browsing; for a pending user it gets an empty list.
        val isSignedInUserApprovedGroupMember = model.unapprovedGroupMembers().firstOrNull { it._id == user.id } == null
        userDetailRepository.users =
            if (isSignedInUserApprovedGroupMember) model.sortedApprovedGroupMembers().map { it.toMinimalUser() } else listOf()

        view.navigateToUserDetailPage(UserDetailParameters(minimalUser = user), TransitionType.PUSH)
    }
    // endregion

    // region Refresh group data including group members and mark notifications as read
    private fun refreshGroupDataAndMarkNotificationsAsRead() {
        // Captured before the coroutine starts, so the later null check shows whether members
        // could be loaded at the same time as the group.
        val currentGroup = this.group
        // Unlike the other lookups, the loaded group's id wins over the stored groupId here.
        val groupId = currentGroup?.id ?: this.groupId ?: return

        // Set and announced before launching, so the loading state shows at once.
        isLoadingGroup = true
        view.notifyDataChanged()

        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The group fetch, the groups load and the member load run at the same time, and
                // marking notifications as read runs while they are in flight.
                val deferredGroup = async {
                    groupRepository.getGroup(groupId)
                }

                val deferredGroups = async {
                    loadGroupsIfNeeded()
                }

                val deferredLoadGroupMembers = async {
                    if (currentGroup != null) model.loadGroupMembers(currentGroup)
                }

                notificationRepository.markAllGroupNotificationsAsRead(groupId)

                // If any awaited step throws, the exception reaches the catch and the later steps
                // are skipped.
                val updatedGroup = deferredGroup.await()
                deferredGroups.await()
                deferredLoadGroupMembers.await()

                setGroup(updatedGroup)
                // When no group was known at the start, members can only be loaded after the
                // fetched group has been stored.
                if (currentGroup == null) model.loadGroupMembers(updatedGroup)

                setupViewModels()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }

            // Runs after both success and failure, so the loading state always ends.
            isLoadingGroup = false
            view.notifyDataChanged()
        }
    }
    // endregion

    // region Request access or withdraw access request
    /**
     * Joins a public group directly or requests access to a non-public group.
     * If the group is a 'start' or 'open' group and the page was opened via post sharing, it will redirect to the post
     */
    private fun requestAccessOrWithdrawAccessRequest() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Shadows the field with the group as it was when the tap happened; all branches below
            // test this earlier copy.
            val group = group ?: return@launchWithSupervisorScope

            try {
                val informationMessageType = when {
                    // An approved member's tap opens this group on the main page and shows no
                    // message.
                    group.isApprovedMember -> {
                        navigateToMainPage(group)
                        null
                    }
                    group.isPendingMember -> {
                        // A pending member withdraws the request, and the returned group replaces
                        // the current one.
                        val updatedGroup = groupRepository.withdrawAccessRequest(group.id)

                        setGroup(updatedGroup)

                        InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN
                    }
                    else -> {
                        val updatedGroup = groupRepository.requestAccess(group.id)

                        setGroup(updatedGroup)

                        val postId = postId
                        // isStartOrOpen is read from the group as it was before the request.
                        // Example: an open group with a postId jumps to the post and clears
                        // postId, so a second tap shows ADDED_TO_GROUP instead.
                        if (group.isStartOrOpen && postId != null) {
                            navigateToPostDetailPage(postId)

                            this@GroupDetailController.postId = null
                            null
                        } else {
                            when {
                                group.isStartOrOpen -> InformationMessageType.ADDED_TO_GROUP
                                else -> InformationMessageType.GROUP_ACCESS_REQUESTED
                            }
                        }
                    }
                }

                if (informationMessageType != null) {
                    // The group name is passed as the message argument.
                    view.notifyInformationMessage(informationMessageType, arrayOf(group.name))
                }
                view.notifyDataChanged()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
    // endregion

    // region Set group
    private fun setGroup(group: Group?) {
        // Both copies are written together, so model methods that read model.group see the same
        // group as the controller.
        this.group = group
        model.group = group
    }
    // endregion

    private fun setLeavingOrDeletingGroup(isLeavingOrDeletingGroup: Boolean) {
        this.isLeavingOrDeletingGroup = isLeavingOrDeletingGroup
        // Each flag change triggers a redraw so the view can reflect the leave or delete progress.
        view.notifyDataChanged()
    }

    // region Setup view models
    private fun setupViewModels() {
        val canEditGroup = group?.canEdit == true
        val unapprovedGroupMembers = model.unapprovedGroupMembers()
        val approvedGroupMembers = model.sortedApprovedGroupMembers()
        val isViewedByApprovedMember = group?.isApprovedMember == true

        // Rows are rebuilt in fixed order: pending members, members, then settings.
        groupDetailListViewModels = listOf()

        // unapproved members
        if (unapprovedGroupMembers.isNotEmpty()) {
            // The section title is chosen by plural count, e.g. 2 pending members picks the plural
            // form for 2.
            val title = resources.getPluralString(R.plurals.groupDetailListUnapprovedGroupMemberSectionTitle, unapprovedGroupMembers.size)
            groupDetailListViewModels += GroupDetailSectionViewModel(title)

            val groupMemberViewModels =
                unapprovedGroupMembers.mapIndexed { index, groupMember ->
                    GroupDetailUnapprovedMemberViewModel(
                        user = groupMember.toMinimalUser(),
                        isFirstInSection = index == 0,
                        isLastInSection = index == unapprovedGroupMembers.size - 1,
                    )
                }

            groupDetailListViewModels += groupMemberViewModels
        }

        // members
        if (canEditGroup || approvedGroupMembers.isNotEmpty()) {
            val title: String = resources.getPluralString(R.plurals.groupDetailListGroupMemberSectionTitle, approvedGroupMembers.size)
            groupDetailListViewModels += GroupDetailSectionViewModel(title)
        }

        if (canEditGroup) {
            // The add row is first in its section; it is also last only when no member rows follow
            // it.
            groupDetailListViewModels += GroupDetailAddMembersViewModel(isFirstInSection = true, isLastInSection = approvedGroupMembers.isEmpty())
        }

        if (approvedGroupMembers.isNotEmpty()) {
            // The slice keeps at most six members, e.g. 10 members give indices 0..5 and 3 members
            // give 0..2.
            val groupMemberViewModels =
                approvedGroupMembers
                    .slice(0..min(approvedGroupMembers.size - 1, 5))
                    .mapIndexed { index, groupMember ->
                        GroupDetailMemberViewModel(
                            user = groupMember.toMinimalUser(),
                            isSignedInUser = model.isSignedInUser(groupMember._id),
                            isGroupAdmin = groupMember.isAdmin,
                            isFirstInSection = index == 0 && !canEditGroup,
                            isLastInSection = index == approvedGroupMembers.size - 1,
                        )
                    }

            groupDetailListViewModels += groupMemberViewModels

            // A "more" row with the full count follows when members were cut off, e.g. 10 members
            // show 6 rows plus more(10).
            if (approvedGroupMembers.size > 6) groupDetailListViewModels += GroupDetailMoreViewModel(approvedGroupMembers.size)
        }

        // The settings section opens with the notifications row and is only shown to approved
        // members.
        if (isViewedByApprovedMember) {
            val title = resources.getString(R.string.groupDetailListSettingSectionTitle)
            groupDetailListViewModels += GroupDetailSectionViewModel(title)
            groupDetailListViewModels += GroupDetailSettingViewModel(type = GroupDetailSettingType.NOTIFICATIONS, isFirstInSection = true)
        }

        // The edit row falls between notifications and leave, and only when the group can be
        // edited.
        if (canEditGroup) groupDetailListViewModels += GroupDetailSettingViewModel(type = GroupDetailSettingType.EDIT_GROUP)
        if (isViewedByApprovedMember) {
            // Leave closes the section only when no delete row follows.
            groupDetailListViewModels += GroupDetailSettingViewModel(type = GroupDetailSettingType.LEAVE_GROUP, isLastInSection = !canEditGroup)
        }
        if (canEditGroup) {
            groupDetailListViewModels += GroupDetailSettingViewModel(type = GroupDetailSettingType.DELETE_GROUP, isLastInSection = true)
        }
    }
    // endregion

    // region Toggle group admin
    private fun toggleGroupAdminIfPossible(user: MinimalUser) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The current admin flag comes from the built rows, so only members shown in the
                // first six rows can be toggled; any other user ends the coroutine.
                val groupMember =
                    groupDetailListViewModels
                        .filterIsInstance<GroupDetailMemberViewModel>()
                        .firstOrNull { it.user.id == user.id } ?: return@launchWithSupervisorScope

                model.updateGroupMemberIfPossible(
                    user = user,
                    isAdmin = !groupMember.isGroupAdmin,
                )
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }
    // endregion

    // region Implement GroupDetailView.DataSource
    override fun canDeleteGroup(): Boolean {
        return model.canDeleteGroup()
    }

    override fun canDeleteGroupMember(): Boolean {
        return model.canDeleteMember()
    }

    override fun canGoToGroupOnTimeline(): Boolean {
        return canGoToGroupOnTimeline
    }

    override fun canMakeGroupAdmin(): Boolean {
        return model.canMakeAdmin()
    }

    override fun closePageTransitionType(): TransitionType? {
        // Null when the page has no parameters.
        return parameters?.closePageTransitionType
    }

    override fun group(): Group? {
        return group
    }

    override fun groupDetailListViewModels(): List<GroupDetailListViewModel> {
        return groupDetailListViewModels
    }

    override fun groupImage(): Image? {
        // Falls back to the image from the parameters, so an image can show before the group has
        // loaded.
        return group?.image ?: parameters?.image
    }

    override fun groupPicture(): Uri? {
        return groupPicture
    }

    override fun groupsToShareIn(): List<Group> {
        return getGroupsToShareIn()
    }

    override fun isLeavingOrDeletingGroup(): Boolean {
        return isLeavingOrDeletingGroup
    }

    override fun isLoadingGroup(): Boolean {
        // Loading covers both the group refresh and the first member fetch.
        return isLoadingGroup || isLoadingGroupMembers()
    }

    override fun isSharingPost(): Boolean {
        // The page is in sharing mode until postId is cleared after the redirect to the post.
        return postId != null
    }

    override fun isUpdatingGroupAccess(): Boolean {
        return isRequestingOrWithdrawingAccess()
    }

    override fun shareGroupUrl(groupId: String): String {
        return shareUrlBuilder.groupUrl(groupId)
    }
    // endregion

    // region Implement GroupDetailView.Delegate
    override fun onAccessButtonClicked() {
        requestAccessOrWithdrawAccessRequest()
    }

    override fun onAddGroupMembersButtonClicked() {
        navigateToAddGroupMemberPage()
    }

    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onDeleteGroupMemberButtonClicked(user: MinimalUser) {
        deleteGroupMemberIfPossible(user)
    }

    override fun onDenyAccessButtonClicked(user: MinimalUser) {
        denyAccessIfPossible(user)
    }

    override fun onEditGroupButtonClicked(transitionType: TransitionType) {
        navigateToEditGroupPage(transitionType)
    }

    override fun onGrantAccessButtonClicked(user: MinimalUser) {
        grantAccessIfPossible(user)
    }

    override fun onGroupActionClicked(action: GroupDetailView.GroupAction) {
        // Exhaustive over the two actions, so adding an action forces a new branch here.
        when (action) {
            GroupDetailView.GroupAction.LEAVE_GROUP -> leaveGroupIfConfirmed()
            GroupDetailView.GroupAction.DELETE_GROUP -> deleteGroupIfConfirmed()
        }
    }

    override fun onGroupEdited(updatedGroup: Group) {
        // The edited group replaces the current one and the view redraws before members are
        // reloaded in the background.
        setGroup(updatedGroup)
        view.notifyDataChanged()

        loadGroupMembers()
    }

    override fun onGroupMemberSelected(user: MinimalUser) {
        navigateToUserDetailPage(user)
    }

    override fun onMuteOrUnmuteGroupButtonClicked() {
        muteOrUnmuteGroup()
    }

    override fun onNotificationSettingsButtonClicked() {
        view.navigateToNotificationSettingsPage(TransitionType.PUSH)
    }

    override fun onShareGroupInGroupClicked(
        group: Group,
        sharedGroup: Group,
    ) {
        navigateToCreatePostPage(group, sharedGroup)
    }

    override fun onShowAllGroupMembersButtonClicked() {
        navigateToGroupMemberListPage()
    }

    override fun onToggleGroupAdminButtonClicked(user: MinimalUser) {
        toggleGroupAdminIfPossible(user)
    }
    // endregion

    // region Implement DonkeyController
    override fun onViewCreate() {
        super.onViewCreate()

        // Observers are registered before the refresh starts, so repository updates caused by it
        // reach this controller.
        notificationSettingsRepository.addObserver(this)
        groupRepository.addObserver(this)
        // Counts open detail pages; onViewDestroy decrements it, so each create needs a matching
        // destroy.
        groupRepository.numberOfOpenGroupDetailViews++

        refreshGroupDataAndMarkNotificationsAsRead()
        // Notifications are cancelled on open and again on destroy, which also clears those that
        // came in while the page was shown.
        cancelPushNotifications()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()

        notificationSettingsRepository.removeObserver(this)
        groupRepository.removeObserver(this)
        groupRepository.numberOfOpenGroupDetailViews--

        cancelPushNotifications()
    }

    override fun onViewResume() {
        super.onViewResume()

        // With neither a group nor an id there is nothing to load, so the page closes at once.
        if (group == null && groupId == null) {
            view.navigateBack()
            return
        }

        view.notifyDataChanged()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val bundle = savedState.bundle
        // Reads back what onViewSave wrote; a missing key leaves groupId null.
        groupId = if (bundle.containsKey("groupId")) bundle.getString("groupId") as String else null

        // The group is stored as JSON
        val groupJson = if (bundle.containsKey("group")) bundle.getString("group", null) else null
        // The group is parsed from Moshi JSON; a parse error is printed and rethrown.
        val restoredGroup =
            groupJson?.let {
                try {
                    moshi.adapter(Group::class.java).fromJson(it)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        // Sets the group even when none was saved, which clears both the controller's and the
        // model's copy.
        setGroup(restoredGroup)
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val groupId = groupId
        val bundle = state.bundle
        // The key is removed when groupId is null, so a stale id from an earlier save is not
        // restored.
        if (groupId == null) bundle.remove("groupId") else bundle.putString("groupId", groupId)

        val group = this.group
        val value: Any? = group
        // The value is stored by its runtime type; a group that is neither a CharSequence nor
        // Parcelable is written as Moshi JSON, which is the string form onViewRestore reads back.
        when (value) {
            null -> bundle.remove("group")
            is CharSequence -> bundle.putCharSequence("group", value)
            is Parcelable -> bundle.putParcelable("group", value)
            else -> bundle.putString("group", moshi.adapter(Group::class.java).toJson(group))
        }
    }
    // endregion

    // region Implement GroupRepository.Observer
    override fun onGroupMembersUpdated(
        groupId: String,
        groupMembers: List<GroupMember>,
    ) {
        // groupId is not checked, so an update for any group rebuilds the rows from the model's
        // current members.
        setupViewModels()
        view.notifyDataChanged()
    }

    override fun onGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction,
    ) {
        val group = this.group ?: return
        // Only a new version of the current group is taken; if it is missing from newGroups,
        // nothing changes.
        val groupOrNull = newGroups.find { it.id == group.id }

        groupOrNull ?: return

        setGroup(groupOrNull)
        view.notifyDataChanged()
    }

    override fun onIsLoadingGroupMembersUpdated(
        groupId: String,
        isLoading: Boolean,
    ) {
        // Only a redraw is needed, because isLoadingGroup reads the model's loading state.
        view.notifyDataChanged()
    }

    override fun onIsRequestingOrWithdrawingAccessUpdated(
        groupId: String,
        isLoading: Boolean,
        groupType: GroupType?,
        groupMemberState: GroupMemberState?,
    ) {
        val group = this.group ?: return

        when {
            // The group is updated only for a matching id with a known member state; the type
            // falls back to the current one when null. Any other call just redraws for the changed
            // loading flag.
            group.id == groupId && groupMemberState != null -> {
                setGroup(group.copy(type = groupType ?: group.type, groupMemberState = groupMemberState))
                view.notifyDataChanged()
            }
            else -> {
                view.notifyDataChanged()
            }
        }
    }
    // endregion

    // region Implement NotificationSettingsRepository.Observer
    override fun onNotificationSettingsUpdated(notificationSettings: NotificationSettings) {
        val group = this.group ?: return
        // Notifications count as disabled when the group's id is missing from the enabled set,
        // e.g. an empty set disables them.
        setGroup(group.copy(areNotificationsDisabled = !notificationSettings.enabledGroupIds.contains(group.id)))
        view.notifyDataChanged()
    }
    // endregion
}
