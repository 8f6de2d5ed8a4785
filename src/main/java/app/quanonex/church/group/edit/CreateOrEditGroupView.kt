/*
 * Declares the contract for the create-or-edit group screen. A driver supplies form state through
 * DataSource, gets edits and button presses through Delegate, and moves the screen on with the
 * navigate calls. As in GroupDetailView, delegate and dataSource are mutable properties that are
 * assigned after the view exists.
 */
package app.quanonex.church.group.edit

import android.net.Uri
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.media.DonkeyMediaView
import app.quanonex.church.group.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.group.edit.confirmstart.ConfirmStartGroupParameters
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage

interface CreateOrEditGroupView : DonkeyMediaView {

    val parameters: CreateOrEditGroupParameters?

    var delegate: Delegate
    var dataSource: DataSource

    /**
     * updatedGroup defaults to null, so a caller that goes back without passing a group reports no
     * update.
     */
    fun navigateBack(updatedGroup: Group? = null)

    fun navigateToAddGroupMemberPage(parameters: AddGroupMemberParameters, transitionType: TransitionType)
    fun navigateToConfirmStartGroupPage(parameters: ConfirmStartGroupParameters)

    // Data source
    interface DataSource {
        // name and description are nullable, which matches the nullable values passed to
        // onNameChanged and onDescriptionChanged.
        fun name(): String?
        fun description(): String?
        fun isRestricted(): Boolean
        fun groupType(): GroupType
        fun isGroupTypeChanged(): Boolean
        fun existingImage(): Image?
        fun selectedImage(): Uri?
        fun isUpdating(): Boolean
        fun canContinue(): Boolean
        fun isInEditMode(): Boolean
        fun canCreateOrEditRestrictedGroups(): Boolean
        fun canCreateOrEditStartGroups(): Boolean
        fun transitionType(): TransitionType
        fun maxLengthDescription(): Int
        fun isGroupTypeChangedWarningVisible(): Boolean
    }

    // Delegate
    interface Delegate {
        fun onChooseGroupPictureButtonClicked()
        fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImageUri: Uri)
        /**
         * Group type and restriction arrive together in one call, so an implementation sees both
         * settings change at once.
         */
        fun onGroupAdminSettingsChanged(groupType: GroupType, isRestricted: Boolean)
        fun onNameChanged(name: String?)
        fun onDescriptionChanged(description: String?)
        fun onContinueButtonClicked()
        fun onBackButtonClicked()
        fun onGroupEdited(group: Group)
    }
}
