/*
 * Drives the signed-in user's profile page. It makes itself the view's data source and delegate,
 * answers the view's queries from the session and group repositories, and turns taps into
 * navigation. onProfileEdited and onPictureSelectedAndCropped show a change at once and then write
 * it to the session repository. Between onViewCreate and onViewDestroy it observes both
 * repositories and refreshes the view when the user or the groups change.
 */
package app.quanonex.church.user.profile

import android.net.Uri

import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.model.copyProperties
import app.quanonex.church.model.isHome
import app.quanonex.church.model.toUser
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.user.editprofile.EditProfileParameters

import kotlinx.coroutines.Dispatchers

class UserProfileController(
    private val view: UserProfileView,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    UserProfileView.DataSource,
    UserProfileView.Delegate,
    UserRepository.Observer,
    GroupRepository.Observer {

    /**
     * Holds a copy of the user with unsaved edits applied. user() prefers it over the session's
     * user until updateUser clears it.
     */
    private var editedUser: User? = null

    private val canSeeGroups: Boolean
        get() = signedInUser?.canSeeGroups == true

    /**
     * The groups come from myGroupsWithoutMyChurch with any home group also dropped. They are
     * recomputed on each read, so after notifyDataChanged the view sees the repository's current
     * list.
     */
    private val groups: List<Group>
        get() = groupRepository.myGroupsWithoutMyChurch
            .filterNot { it.isHome }

    private val signedInUser: SignedInUser?
        get() = sessionRepository.signedInUser

    init {
        view.dataSource = this
        view.delegate = this
    }

    //
    // Implementation of UserProfileView.DataSource
    //

    override fun groups(): List<Group> {
        return groups
    }

    override fun canSeeGroups(): Boolean {
        return canSeeGroups
    }

    override fun user(): User? {
        return editedUser ?: signedInUser?.toUser()
    }

    //
    // Implementation of UserProfileView.Delegate
    //

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onChangeProfilePictureButtonClicked() {
        navigateToChangeProfilePicturePage()
    }

    override fun onEditProfileButtonClicked() {
        navigateToEditProfilePage()
    }

    override fun onGroupSelected(group: Group) {
        navigateToGroupDetailsPage(group)
    }

    override fun onSettingsButtonClicked() {
        view.navigateToSettingsPage()
    }

    //
    // Implementation of UserRepository.Observer
    //

    override fun onSignedInUserUpdated(user: SignedInUser) {
        super.onSignedInUserUpdated(user)

        // The view is told about a new image only when the incoming image differs from the one
        // sessionRepository currently reports.
        if (user.image != signedInUser?.image) view.notifyImageChanged(image = user.image)
    }

    //
    // Implementation of GroupRepository.Observer
    //

    override fun onGroupsUpdated(
        oldGroups: List<Group>,
        newGroups: List<Group>,
        action: GroupRepository.GroupAction
    ) {
        view.notifyDataChanged()
    }

    //
    // View lifecycle
    //

    override fun onViewCreate() {
        super.onViewCreate()

        // Observers
        sessionRepository.addObserver(this)
        groupRepository.addObserver(this)

        // Update views
        view.notifyDataChanged()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()

        // Observers
        sessionRepository.removeObserver(this)
        groupRepository.removeObserver(this)
    }

    //
    // Profile edits
    //

    override fun onProfileEdited(updateUserProperties: UpdateUserProperties) {
        updateUser(updateUserProperties)
    }

    override fun onPictureSelectedAndCropped(
        localImage: LocalImage,
        croppedImage: Uri
    ) {
        // Update UI
        view.notifyImageChanged(null, croppedImage)

        // Resize image and upload as profile picture
        uploadProfilePicture(localImage, croppedImage)
    }

    //
    // Controller methods
    //

    private fun navigateToChangeProfilePicturePage() {
        // The picker is limited to one still image: multiple selection, GIFs and videos are all
        // turned off.
        view.navigateToChooseMediaPage(
            ChooseMediaParameters(
            canSelectMultiple = false,
            excludeGIFs = true,
            excludeVideos = true
        )
        )
    }

    private fun navigateToEditProfilePage() {
        // Nothing happens when no user is signed in.
        signedInUser?.toUser()?.let {
            val parameters = EditProfileParameters(user = it)
            view.navigateToEditProfilePage(parameters)
        }
    }

    private fun navigateToGroupDetailsPage(group: Group) {
        val parameters = GroupDetailParameters(
            group = group
        )
        view.navigateToGroupDetailPage(
            parameters,
            TransitionType.MODAL_PUSH
        )
    }

    private fun setEditedUser(value: User?) {
        editedUser = value
        view.notifyDataChanged()
    }

    private fun updateUser(updatedUserProperties: UpdateUserProperties) {
        // The edited copy is shown before the repository call and cleared after it, whether the
        // call succeeds or fails. The view then falls back to signedInUser. Running on the main
        // dispatcher keeps both redraws on the main thread.
        launchWithSupervisorScope(Dispatchers.Main) {
            // Update view model
            setEditedUser(signedInUser?.toUser()?.copyProperties(updatedUserProperties))
            // Update data source
            try {
                // A failure is reported through onErrorOccurred instead of escaping, so
                // setEditedUser(null) still runs.
                sessionRepository.updateUser(updatedUserProperties)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            // Clear view model
            setEditedUser(null)
        }
    }

    private fun uploadProfilePicture(
        originalImage: LocalImage,
        croppedImageUri: Uri
    ) = photoToFullSizeAndThumbnailFileAsync(
        originalImage,
        croppedImageUri,
        {
            // Conversion failed: show the current profile picture again
            val image = signedInUser?.image
            // Replaces the cropped preview set in onPictureSelectedAndCropped with the session's
            // current image, which may be null.
            view.notifyImageChanged(image = image)
        },
        {
            // A null result uploads nothing and leaves the cropped preview on screen.
            it?.let {
                // Observing stops around updateUserImage, so user updates delivered during that
                // call skip this controller. It re-registers right after.
                sessionRepository.removeObserver(this)
                sessionRepository.updateUserImage(
                    localImage = originalImage,
                    fullSizeImage = it.fullSize,
                    thumbnailImage = it.thumbnail
                )
                sessionRepository.addObserver(this)
            }
        }
    )
}
