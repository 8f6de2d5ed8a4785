/*
 * Declares the contract between the group detail screen and whatever drives it. The driver reads
 * screen state through DataSource, receives user input through Delegate, and steers the screen
 * with the navigate, notify and confirm calls. Both collaborators are mutable properties, so they
 * are assigned on the view rather than passed in at construction. The interface extends
 * DonkeyMediaView, so an implementation must meet that contract as well.
 */
package app.quanonex.church.group.detail

import android.net.Uri
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.media.DonkeyMediaView
import app.quanonex.church.group.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.group.edit.CreateOrEditGroupParameters
import app.quanonex.church.group.memberlist.GroupMemberListParameters
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.user.MinimalUser

interface GroupDetailView : DonkeyMediaView {

    /**
     * Nullable, so any code that reads it must handle a screen opened without parameters.
     */
    val parameters: GroupDetailParameters?

    var delegate: Delegate
    var dataSource: DataSource

    fun navigateBack()
    fun navigateToAddGroupMemberPage(parameters: AddGroupMemberParameters, transitionType: TransitionType)
    fun navigateToEditGroupPage(parameters: CreateOrEditGroupParameters)
    fun navigateToGroupMemberListPage(parameters: GroupMemberListParameters)
    fun navigateToPostDetailPage(parameters: PostDetailParameters)

    fun notifyGroupMuted()

    /**
     * Each confirmation suspends and returns the user's answer as a Boolean, so a caller can await
     * the decision inline before going on to delete, deny or leave.
     */
    suspend fun confirmDeleteGroup(): Boolean
    suspend fun confirmDenyAccess(firstName: String, lastName: String): Boolean
    suspend fun confirmLeaveGroup(): Boolean

    // Data source
    interface DataSource {
        /**
         * Each accessor is a function, so the view reads current values when it asks for them;
         * group() and the image getters may return null.
         */
        fun group(): Group?
        fun groupImage(): Image?
        fun groupPicture(): Uri?
        fun shareGroupUrl(groupId: String): String
        fun groupsToShareIn(): List<Group>
        fun groupDetailListViewModels(): List<GroupDetailListViewModel>
        fun canGoToGroupOnTimeline(): Boolean
        fun isLoadingGroup(): Boolean
        fun isUpdatingGroupAccess(): Boolean
        fun isSharingPost(): Boolean
        fun canDeleteGroup(): Boolean
        fun isLeavingOrDeletingGroup(): Boolean
        fun closePageTransitionType(): TransitionType?
        fun canDeleteGroupMember(): Boolean
        fun canMakeGroupAdmin(): Boolean
    }

    // Delegate
    interface Delegate {
        fun onBackButtonClicked()
        fun onGroupMemberSelected(user: MinimalUser)
        fun onEditGroupButtonClicked(transitionType: TransitionType)
        fun onMuteOrUnmuteGroupButtonClicked()
        fun onNotificationSettingsButtonClicked()
        /**
         * Leaving and deleting both arrive through this one callback, carrying a GroupAction,
         * rather than through a separate callback for each.
         */
        fun onGroupActionClicked(action: GroupAction)
        fun onAccessButtonClicked()
        fun onAddGroupMembersButtonClicked()
        fun onGrantAccessButtonClicked(user: MinimalUser)
        fun onDenyAccessButtonClicked(user: MinimalUser)
        fun onShowAllGroupMembersButtonClicked()
        fun onShareGroupInGroupClicked(group: Group, sharedGroup: Group)
        fun onDeleteGroupMemberButtonClicked(user: MinimalUser)
        fun onGroupEdited(updatedGroup: Group)
        fun onToggleGroupAdminButtonClicked(user: MinimalUser)
    }

    /**
     * A when over this enum that is used as an expression must cover both values, so adding a
     * value forces every such branch to be updated.
     */
    enum class GroupAction {
        LEAVE_GROUP,
        DELETE_GROUP
    }
}
