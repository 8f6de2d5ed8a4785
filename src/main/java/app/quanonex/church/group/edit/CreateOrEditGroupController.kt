package app.quanonex.church.group.edit

import android.net.Uri
import app.quanonex.church.api.group.UpdateGroupBody
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.group.edit.confirmstart.ConfirmStartGroupParameters
import app.quanonex.church.group.edit.confirmstart.GroupParameters
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

/**
 * Creates a group, or edits the group passed in the parameters. A new start group goes to the
 * start group confirmation, any other new group to adding its members. An edit is saved here,
 * unless the type changes to start, which is confirmed first.
 */
class CreateOrEditGroupController(
    private val view: CreateOrEditGroupView,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    CreateOrEditGroupView.DataSource,
    CreateOrEditGroupView.Delegate {

    // region Parameters
    private val parameters = view.parameters
    private val transitionType: TransitionType = parameters?.transitionType ?: TransitionType.MODAL_PUSH
    /**
     * Null while creating a new group.
     */
    private val group: Group? = parameters?.group
    // endregion

    // region State
    private var name: String? = group?.name
    private var description: String? = group?.description
    // A new group starts as invitation only and unrestricted.
    private var groupType: GroupType = group?.type ?: GroupType.INVITATION_ONLY
    private var isRestricted: Boolean = group?.isRestricted ?: false
    private var localImage: LocalImage? = null
    private var croppedImage: Uri? = null
    private var isUpdating = false

    private val maxLengthDescription = 1000
    // endregion

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region Private functions
    private fun continueIfPossible() {
        if (!canContinue()) return
        val name = name?.trim() ?: return

        val groupParameters = GroupParameters(
            imageUri = croppedImage,
            localImage = localImage,
            name = name,
            description = description,
            type = groupType,
            isRestricted = isRestricted,
        )
        val group = group

        when {
            // A start group is confirmed first, both when it is created and when an existing group
            // becomes one.
            groupType == GroupType.START && (group == null || isGroupTypeChanged()) ->
                view.navigateToConfirmStartGroupPage(
                    ConfirmStartGroupParameters(groupId = group?.id, groupParameters = groupParameters)
                )
            group != null -> updateGroupAndNavigateBack(group.id)
            else -> view.navigateToAddGroupMemberPage(
                AddGroupMemberParameters(
                    transitionType = TransitionType.PUSH,
                    name = name,
                    description = description,
                    groupType = groupType,
                    isRestricted = isRestricted,
                    localImage = localImage,
                    imageUri = croppedImage,
                ),
                TransitionType.PUSH,
            )
        }
    }

    private fun updateGroupAndNavigateBack(groupId: String) {
        val name = name?.trim() ?: return

        setUpdating(true)
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The picture is sent only when a new one was chosen; otherwise the group keeps
                // its picture.
                photoToFullSizeAndThumbnailFile(localImage, croppedImage, CreateOrEditGroupFunction1(this@CreateOrEditGroupController, 2)) { files ->
                    val body = UpdateGroupBody(
                        localImage,
                        files?.fullSize,
                        files?.thumbnail,
                        name,
                        description,
                        groupType,
                        isRestricted,
                    )
                    val updatedGroup = groupRepository.updateGroup(groupId, body)
                    setUpdating(false)
                    view.navigateBack(updatedGroup)
                }
            } catch (exception: Exception) {
                setUpdating(false)
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun setUpdating(isUpdating: Boolean) {
        this.isUpdating = isUpdating
        view.notifyDataChanged()
    }
    // endregion

    // region CreateOrEditGroupView.DataSource
    override fun name(): String? = name

    override fun description(): String? = description

    override fun isRestricted(): Boolean = isRestricted

    override fun groupType(): GroupType = groupType

    override fun isGroupTypeChanged(): Boolean {
        val group = group ?: return false
        return groupType != group.type
    }

    override fun existingImage(): Image? = group?.image

    override fun selectedImage(): Uri? = croppedImage

    override fun isUpdating(): Boolean = isUpdating

    override fun canContinue(): Boolean =
        !isUpdating && !name.isNullOrBlank() && (description?.length ?: 0) <= maxLengthDescription

    override fun isInEditMode(): Boolean = group != null

    /**
     * Restricting a group and starting a group for the whole church are left to the church's
     * administrators.
     */
    override fun canCreateOrEditRestrictedGroups(): Boolean = sessionRepository.canApprovedOrDenyUsers

    override fun canCreateOrEditStartGroups(): Boolean = sessionRepository.canApprovedOrDenyUsers

    override fun transitionType(): TransitionType = transitionType

    override fun maxLengthDescription(): Int = maxLengthDescription

    /**
     * Only opening a group to everyone needs a warning; a change to a start group is explained on
     * the confirmation page.
     */
    override fun isGroupTypeChangedWarningVisible(): Boolean =
        isGroupTypeChanged() && groupType == GroupType.OPEN
    // endregion

    // region CreateOrEditGroupView.Delegate
    override fun onChooseGroupPictureButtonClicked() {
        view.navigateToChooseMediaPage(
            ChooseMediaParameters(canSelectMultiple = false, excludeGIFs = true, excludeVideos = true)
        )
    }

    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImageUri: Uri) {
        this.localImage = localImage
        this.croppedImage = croppedImageUri
        view.notifyDataChanged()
    }

    override fun onGroupAdminSettingsChanged(groupType: GroupType, isRestricted: Boolean) {
        this.groupType = groupType
        this.isRestricted = isRestricted
        view.notifyDataChanged()
    }

    override fun onNameChanged(name: String?) {
        this.name = name
        view.notifyDataChanged()
    }

    override fun onDescriptionChanged(description: String?) {
        this.description = description
        view.notifyDataChanged()
    }

    override fun onContinueButtonClicked() {
        continueIfPossible()
    }

    override fun onBackButtonClicked() {
        // Back is ignored while the group is being saved.
        if (isUpdating) return
        view.navigateBack()
    }

    override fun onGroupEdited(group: Group) {
        // The start group confirmation saved the group, so it is handed back as it is.
        view.navigateBack(group)
    }
    // endregion

    companion object {
        /**
         * Called when the picture or the update fails; the error itself is reported by
         * photoToFullSizeAndThumbnailFile.
         */
        @JvmStatic
        fun onUpdateFailed(controller: CreateOrEditGroupController, exception: Exception) {
            controller.setUpdating(false)
        }
    }
}
