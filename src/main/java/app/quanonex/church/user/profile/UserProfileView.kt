package app.quanonex.church.user.profile

import android.net.Uri
import app.quanonex.church.donkey.media.DonkeyMediaView
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.user.editprofile.EditProfileParameters

/**
 * My profile: the signed-in user with my groups, a new picture, the edit page and the settings.
 */
interface UserProfileView : DonkeyMediaView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    fun navigateToEditProfilePage(parameters: EditProfileParameters)
    fun navigateToGroupDetailsPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToSettingsPage()

    /**
     * A local picture, when given, is shown instead of the remote image.
     */
    fun notifyImageChanged(image: Image?, localImageUri: Uri? = null)

    interface DataSource {
        fun canSeeGroups(): Boolean
        fun groups(): List<Group>
        fun user(): User?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onChangeProfilePictureButtonClicked()
        fun onEditProfileButtonClicked()
        fun onGroupSelected(group: Group)
        fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri)
        fun onProfileEdited(updateUserProperties: UpdateUserProperties)
        fun onSettingsButtonClicked()
    }
}
