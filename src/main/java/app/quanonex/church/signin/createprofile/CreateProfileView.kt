/*
 * The view reads the entered names, the chosen picture, the finish permission and two progress
 * flags from its DataSource. Its Delegate receives each edit, and it receives a picture both as
 * the chosen LocalImage and as the Uri of its cropped copy. Navigation leads to the welcome page,
 * or to the password page with a prepared controller.
 */
package app.quanonex.church.signin.createprofile

import android.net.Uri
import app.quanonex.church.donkey.media.DonkeyMediaView
import app.quanonex.church.model.LocalImage

/**
 * The last sign-up step: names and a profile picture.
 */
interface CreateProfileView : DonkeyMediaView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToWelcomePage(controllerPreparationHandler: (Any) -> Unit)

    interface DataSource {
        fun canFinish(): Boolean
        fun firstName(): String?
        fun isSigningIn(): Boolean
        fun isUpdatingUser(): Boolean
        fun lastName(): String?
        fun profilePicture(): Uri?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onChooseProfilePictureButtonClicked()
        fun onFinishButtonClicked()
        fun onFirstNameChanged(firstName: String)
        fun onLastNameChanged(lastName: String)
        fun onPictureChosenAndCropped(localImage: LocalImage, croppedImage: Uri)
    }
}
