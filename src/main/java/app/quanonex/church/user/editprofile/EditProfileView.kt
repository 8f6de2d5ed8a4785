/*
 * Declares the edit-profile page as a passive view. It reads everything it shows from dataSource
 * and reports every edit and button tap to delegate. It leaves through navigateBack, which can
 * carry the edited properties and a chosen picture back to the page that opened it.
 */
package app.quanonex.church.user.editprofile

import android.net.Uri

import app.quanonex.church.donkey.media.DonkeyMediaView
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User

import org.joda.time.LocalDate

interface EditProfileView : DonkeyMediaView {
    /**
     * Null when the page was opened without parameters, or after they were read once.
     */
    val parameters: EditProfileParameters?

    var dataSource: DataSource

    var delegate: Delegate

    /**
     * Because value is a var, an entry can be edited in place, while id stays the key that
     * onFunctionDeleted and onFunctionTextChanged use to find it.
     */
    data class Function(val id: Int, var value: String)

    interface DataSource {
        fun canFinish(): Boolean

        fun functions(): List<Function>

        fun hasValidAddress(): Boolean

        fun hasValidFirstName(): Boolean

        fun hasValidLastName(): Boolean

        fun maxLengthAboutText(): Int

        fun profilePicture(): Uri?

        fun user(): User?
    }

    interface Delegate {
        fun onAboutChanged(about: String)

        fun onBackButtonClicked()

        fun onBirthdayPicked(birthday: LocalDate?)

        fun onChangeProfilePictureButtonClicked()

        fun onCityChanged(city: String)

        fun onFinishButtonClicked()

        fun onFirstNameChanged(firstName: String)

        fun onFunctionDeleted(id: Int)

        fun onFunctionTextChanged(id: Int, value: String)

        fun onIsEmailAddressHiddenSettingChanged(isEmailAddressHidden: Boolean)

        fun onLastNameChanged(lastName: String)

        fun onMobilePhoneNumberChanged(mobilePhoneNumber: String)

        fun onPhoneNumberChanged(phoneNumber: String)

        fun onPictureChosenAndCropped(localImage: LocalImage, croppedImage: Uri)

        fun onStreetNameChanged(streetName: String)

        fun onZipCodeChanged(zipCode: String)
    }

    /**
     * All three arguments default to null, so calling navigateBack() with none leaves without
     * reporting edits or a new picture.
     */
    fun navigateBack(
        updatedUserProperties: UpdateUserProperties? = null,
        localImage: LocalImage? = null,
        croppedImage: Uri? = null,
    )
}
