/*
 * Backs an edit-profile screen. It keeps the loaded user apart from a working copy of edited
 * properties, an edited address, a newly chosen picture and a list of editable "function" text
 * slots. The view reads this state through the DataSource methods and reports input through the
 * Delegate callbacks. Each change handler replaces the working copy and asks the view to redraw,
 * and the validity getters at the bottom are recomputed from that state on every read. onViewSave
 * and onViewRestore carry the state across recreation as JSON strings plus a parcelable Uri.
 * finish hands back the edited properties only when they differ from the user's own.
 */
package app.quanonex.church.user.editprofile

import android.net.Uri
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Address
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.model.copyProperties
import app.quanonex.church.model.emptyUpdateUserProperties
import app.quanonex.church.model.isComplete
import app.quanonex.church.model.isNullOrBlank
import app.quanonex.church.model.toUpdateUserProperties
import app.quanonex.church.repository.SessionRepository
import com.squareup.moshi.Types
import kotlin.random.Random
import org.joda.time.LocalDate

/**
 * Acts as both data source and delegate of its own view, so the view calls back into this
 * controller for both reads and events.
 */
class EditProfileController(
    private val view: EditProfileView,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    EditProfileView.DataSource,
    EditProfileView.Delegate {

    /**
     * May be null; setUser then receives null, user stays null and the edited state keeps its
     * empty defaults.
     */
    private val parameters = view.parameters

    private var user: User? = null
    private var edittedCroppedImage: Uri? = null
    private var edittedImage: LocalImage? = null
    /**
     * Seeded from the user in setUser; user() overlays it on the user, so every edit shows up
     * there.
     */
    private var editedUserProperties: UpdateUserProperties = emptyUpdateUserProperties()
    /**
     * Kept apart from editedUserProperties.address so that partly typed fields survive while the
     * properties still carry a null address.
     */
    private var editedAddress: Address = Address()

    private val maxFunctions = 3
    /**
     * Starts empty and is filled either in onViewCreate from the user or in onViewRestore from
     * saved state.
     */
    private var functions: List<EditProfileView.Function> = emptyList()

    private val maxLengthAboutText = 320

    init {
        view.dataSource = this
        view.delegate = this

        setUser(parameters?.user)
    }

    private fun changeAddress(address: Address) {
        this.editedAddress = address
        // A blank address is stored as null, so clearing every address field removes the address
        // from the properties instead of saving empty strings.
        val newAddress = if (address.isNullOrBlank()) null else address
        this.editedUserProperties = editedUserProperties.copy(address = newAddress)
        this.view.notifyDataChanged()
    }

    private fun changeFunctionText(id: Int, value: String) {
        // Mutates the matching slot in place; an unknown id changes nothing, but the slot
        // bookkeeping below still runs.
        functions.firstOrNull { it.id == id }?.value = value

        // Can not fit any new functions
        if (hasReachedMaxFunctions) {
            view.notifyDataChanged()
            return
        }

        // Looks for a blank slot other than the one being edited. Example: [A:"x", B:""], typing
        // "y" into B finds no other blank, so a new blank slot C is appended. Clearing B again
        // then finds C and removes it, leaving B as the single blank slot.
        val emptyFunction = findEmptyFunction(id)
        if (emptyFunction == null) {
            functions = functions + createEmptyFunction()
        } else {
            // A non-blank value while another blank slot exists leaves the list as it is.
            if (value.isBlank()) {
                // Remove old empty slot
                functions = functions - emptyFunction
            }
        }
        view.notifyDataChanged()
    }

    private fun changeUser(updateUserProperties: UpdateUserProperties) {
        this.editedUserProperties = updateUserProperties
        view.notifyDataChanged()
    }

    private fun createEmptyFunction(): EditProfileView.Function {
        // Ids come from Random and are not checked against existing slots.
        return EditProfileView.Function(generateRandomId(), "")
    }

    private fun deleteFunction(id: Int) {
        val newFunctions = functions.filter {
            it.id != id
        }
        // Searches the list before the deletion but skips the deleted id. If no other blank slot
        // remains, a new one is added, so the user can still type a new entry.
        val emptyFunction = findEmptyFunction(id)
        functions = if (emptyFunction == null) {
            newFunctions + createEmptyFunction()
        } else newFunctions
        view.notifyDataChanged()
    }

    private fun findEmptyFunction(id: Int): EditProfileView.Function? {
        // Returns the first blank slot whose id is not the excluded one, or null.
        return functions.firstOrNull { it.value.isBlank() && it.id != id }
    }

    private fun generateRandomId(): Int {
        return Random.nextInt()
    }

    private fun navigateToChoosePage() {
        val params = ChooseMediaParameters(false, true, true)
        view.navigateToChooseMediaPage(params)
    }

    private fun setUser(value: User?) {
        user = value
        // A null user leaves the current edited properties and address untouched.
        value?.let {
            editedUserProperties = it.toUpdateUserProperties()
            // Address edits start from the user's existing address, or from an empty Address when
            // there is none.
            editedAddress = editedUserProperties.address ?: Address()
        }
    }

    private fun finish() {
        // Function slots are folded into the properties only here, keeping the entries that pass
        // isNotEmpty.
        editedUserProperties = editedUserProperties.copy(
            functions = functions
                .filter { it.isNotEmpty() }
                .map { it.value }
        )
        // Compared with equals against the user's unedited properties. With no edits this yields
        // null; with no user at all, the edited properties are always passed on.
        val updatedUserProperties = if (editedUserProperties != user?.toUpdateUserProperties()) editedUserProperties else null
        // The chosen picture is handed back whether or not the properties changed.
        view.navigateBack(updatedUserProperties, edittedImage, edittedCroppedImage)
    }

    // region DataSource

    override fun functions(): List<EditProfileView.Function> {
        return functions
    }

    /**
     * The user with all edited properties applied.
     */
    override fun user(): User? {
        // Null when no user is set, even if edits exist.
        return user?.copyProperties(editedUserProperties)
    }

    // endregion

    // region Delegate

    override fun onBackButtonClicked() {
        // Leaves without passing any edited state back, unlike finish.
        view.navigateBack()
    }

    override fun onAboutChanged(about: String) {
        // Length is not limited here; hasValidAboutText blocks finishing instead.
        changeUser(editedUserProperties.copy(about = about))
    }

    override fun onBirthdayPicked(birthday: LocalDate?) {
        changeUser(editedUserProperties.copy(birthday = birthday))
    }

    override fun onChangeProfilePictureButtonClicked() {
        navigateToChoosePage()
    }

    override fun onCityChanged(city: String) {
        changeAddress(editedAddress.copy(city = city))
    }

    override fun onFinishButtonClicked() {
        finish()
    }

    override fun onFirstNameChanged(firstName: String) {
        changeUser(editedUserProperties.copy(firstName = firstName))
    }

    override fun onFunctionTextChanged(id: Int, value: String) {
        changeFunctionText(id, value)
    }

    override fun onFunctionDeleted(id: Int) {
        deleteFunction(id)
    }

    override fun onIsEmailAddressHiddenSettingChanged(isEmailAddressHidden: Boolean) {
        changeUser(editedUserProperties.copy(isEmailAddressHidden = isEmailAddressHidden))
    }

    override fun onLastNameChanged(lastName: String) {
        changeUser(editedUserProperties.copy(lastName = lastName))
    }

    /**
     * Will be called when the user has chosen and cropped an image in the choose media page.
     */
    override fun onPictureChosenAndCropped(localImage: LocalImage, croppedImage: Uri) {
        edittedImage = localImage
        edittedCroppedImage = croppedImage
        // The view reads the new picture back through profilePicture.
        view.notifyDataChanged()
    }

    /**
     * Will be called when the view is created and it needs to be set up.
     */
    override fun onViewCreate() {
        super.onViewCreate()
        // Without a user there is nothing to seed the function slots from.
        val user = this.user ?: return
        // Skips rebuilding when slots were already restored. A user with one function gets two
        // slots, one of them blank; a user with three gets no blank slot.
        if (functions.isEmpty()) {
            functions = user.functions.map { EditProfileView.Function(Random.nextInt(), it) }
            if (!hasReachedMaxFunctions) functions = functions + createEmptyFunction()
        }
        view.notifyDataChanged()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val userBundle = savedState.bundle
        // A missing key yields a null user. A parse failure is printed and rethrown, so restoring
        // aborts.
        val restoredUser = if (userBundle.containsKey(KeyUser)) {
            userBundle.getString(KeyUser, null)?.let {
                try {
                    moshi.adapter(User::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        } else null
        // setUser reseeds the edited properties and address from the user, so the saved edits must
        // be restored after this call to overwrite them.
        setUser(restoredUser)

        val functionsBundle = savedState.bundle
        val functionsJson = if (functionsBundle.containsKey(KeyFunctions)) {
            functionsBundle.getString(KeyFunctions) as String
        } else null
        // Unlike the other entries, a parse failure here falls back to an empty list, which lets
        // onViewCreate rebuild the slots from the user.
        functions = functionsJson?.let {
            try {
                moshi.adapter<List<EditProfileView.Function>>(
                    Types.newParameterizedType(List::class.java, EditProfileView.Function::class.java)
                ).fromJson(it)
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()

        val userPropertiesBundle = savedState.bundle
        val restoredUserProperties = if (userPropertiesBundle.containsKey(KeyEdittedUserProperties)) {
            userPropertiesBundle.getString(KeyEdittedUserProperties, null)?.let {
                try {
                    moshi.adapter(UpdateUserProperties::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        } else null
        // Without a saved entry the edits reset to empty properties.
        editedUserProperties = restoredUserProperties ?: emptyUpdateUserProperties()

        val addressBundle = savedState.bundle
        val restoredAddress = if (addressBundle.containsKey(KeyEdittedAddress)) {
            addressBundle.getString(KeyEdittedAddress, null)?.let {
                try {
                    moshi.adapter(Address::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        } else null
        editedAddress = restoredAddress ?: Address()

        val imageBundle = savedState.bundle
        edittedImage = if (imageBundle.containsKey(KeyEdittedImage)) {
            imageBundle.getString(KeyEdittedImage, null)?.let {
                try {
                    moshi.adapter(LocalImage::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        } else null

        val croppedImageBundle = savedState.bundle
        edittedCroppedImage = if (croppedImageBundle.containsKey(KeyEdittedCroppedImage)) {
            // The cropped Uri travels as a Parcelable rather than as JSON.
            croppedImageBundle.getParcelable<Uri>(KeyEdittedCroppedImage)
        } else null
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val user = this.user
        val userBundle = state.bundle
        // The key is removed for a null user, so a value from an earlier save cannot come back on
        // restore.
        if (user == null) {
            userBundle.remove(KeyUser)
        } else {
            userBundle.putString(KeyUser, moshi.adapter(User::class.java).toJson(user))
        }

        // Written with a raw List adapter and read back in onViewRestore with a parameterized
        // List-of-Function type.
        state.bundle.putString(
            KeyFunctions,
            moshi.adapter(List::class.java).toJson(functions)
        )

        // Edited properties and address are written on every save, unlike the user and images,
        // which are removed when null.
        state.bundle.putString(KeyEdittedUserProperties, moshi.adapter(UpdateUserProperties::class.java).toJson(editedUserProperties))
        state.bundle.putString(KeyEdittedAddress, moshi.adapter(Address::class.java).toJson(editedAddress))

        val edittedImage = this.edittedImage
        val imageBundle = state.bundle
        if (edittedImage == null) {
            imageBundle.remove(KeyEdittedImage)
        } else {
            imageBundle.putString(KeyEdittedImage, moshi.adapter(LocalImage::class.java).toJson(edittedImage))
        }

        val edittedCroppedImage = this.edittedCroppedImage
        val croppedImageBundle = state.bundle
        if (edittedCroppedImage == null) {
            croppedImageBundle.remove(KeyEdittedCroppedImage)
        } else {
            croppedImageBundle.putParcelable(KeyEdittedCroppedImage, edittedCroppedImage)
        }
    }

    override fun onMobilePhoneNumberChanged(mobilePhoneNumber: String) {
        changeUser(editedUserProperties.copy(mobilePhoneNumber = mobilePhoneNumber))
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        changeUser(editedUserProperties.copy(phoneNumber = phoneNumber))
    }

    override fun onStreetNameChanged(streetName: String) {
        changeAddress(editedAddress.copy(street = streetName))
    }

    override fun onZipCodeChanged(zipCode: String) {
        changeAddress(editedAddress.copy(zipCode = zipCode))
    }

    override fun profilePicture(): Uri? {
        // Only a picture chosen on this screen is returned; otherwise this is null.
        return edittedCroppedImage
    }

    override fun canFinish(): Boolean {
        // True only when all four validity getters below pass.
        return canFinish
    }

    override fun hasValidFirstName(): Boolean {
        return hasValidFirstName
    }

    override fun hasValidLastName(): Boolean {
        return hasValidLastName
    }

    override fun hasValidAddress(): Boolean {
        return hasValidAddress
    }

    override fun maxLengthAboutText(): Int {
        return maxLengthAboutText
    }

    // endregion

    companion object {
        /**
         * Bundle keys shared by onViewSave and onViewRestore; renaming one stops earlier saved
         * state from being restored.
         */
        private const val KeyUser = "user"
        private const val KeyFunctions = "functions"
        private const val KeyEdittedUserProperties = "editedUserProperties"
        private const val KeyEdittedAddress = "editedAddress"
        private const val KeyEdittedImage = "edittedImage"
        private const val KeyEdittedCroppedImage = "edittedCroppedImage"
    }

    private val canFinish: Boolean
        get() = hasValidFirstName && hasValidLastName && hasValidAddress && hasValidAboutText

    private val hasReachedMaxFunctions: Boolean
        get() = functions.size == maxFunctions

    private val hasValidAboutText: Boolean
        get() = editedUserProperties.about?.let { it.length <= maxLengthAboutText } ?: true

    private val hasValidAddress: Boolean
        get() = editedAddress.isNullOrBlank() || editedAddress.isComplete()

    private val hasValidFirstName: Boolean
        get() = editedUserProperties.firstName.isNotNullOrBlank()

    private val hasValidLastName: Boolean
        get() = editedUserProperties.lastName.isNotNullOrBlank()
}
