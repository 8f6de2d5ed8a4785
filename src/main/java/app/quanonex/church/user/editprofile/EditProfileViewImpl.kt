/*
 * Shows an editable user profile screen and reports each edit to a delegate, which owns the state;
 * the screen reads that state back through a data source. The text fields, the birthday picker,
 * the picture button and the dynamic list of function fields forward user input to the delegate.
 * The delegate then updates the model, and `updateUI` pulls fresh values from the data source to
 * redraw every field, error and icon. When editing ends, `navigateBack` serialises the result with
 * Moshi into the activity result and closes the screen. `dataSource` and `delegate` must both be
 * assigned before `onCreate` runs.
 */
package app.quanonex.church.user.editprofile

import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.children
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.clearFocusAndHideKeyboard
import app.quanonex.church.common.extension.android.setMargin
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.datetime.toLongStyleString
import app.quanonex.church.common.extension.datetimepicker.DISTANT_PAST
import app.quanonex.church.common.extension.datetimepicker.onDateSet
import app.quanonex.church.common.extension.datetimepicker.range
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.cropphoto.CropImageItem
import app.quanonex.church.cropphoto.toCropImageItem
import app.quanonex.church.databinding.ViewEditProfileBinding
import app.quanonex.church.donkey.media.DonkeyMediaActivity
import app.quanonex.church.model.Address
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.model.url
import org.joda.time.LocalDate
import app.ui.dispatch.UiCallbackDispatcher

class EditProfileViewImpl : DonkeyMediaActivity(), EditProfileView {

    /**
     * Both are lateinit, so any access before assignment throws; `onCreate` reads `delegate` at
     * once to bind its listeners.
     */
    override lateinit var dataSource: EditProfileView.DataSource
    override lateinit var delegate: EditProfileView.Delegate

    private lateinit var binding: ViewEditProfileBinding
    /**
     * Null until `onCreateOptionsMenu` runs, so `updateUI` may run before there is any menu item
     * to enable.
     */
    private var finishMenuItem: MenuItem? = null

    companion object {
        /**
         * Keys for the result extras that `navigateBack` writes; a missing model is written as an
         * empty string, not left out.
         */
        const val UPDATED_USER_PROPERTIES = "updatedUserProperties"
        const val UPDATED_IMAGE_ITEM = "updatedImageItem"
        const val UPDATED_CROPPED_IMAGE = "updatedCroppedImage"

        /**
         * Static entry points take the screen as a parameter and forward to it or its delegate.
         */
        @JvmStatic
        fun onChangePictureClicked(view: EditProfileViewImpl, clickedView: View) {
            view.delegate.onChangeProfilePictureButtonClicked()
        }

        @JvmStatic
        fun openBirthdayPicker(view: EditProfileViewImpl, clickedView: View) {
            view.showBirthdayPicker()
        }

        @JvmStatic
        fun onBirthdayDatePicked(view: EditProfileViewImpl, birthday: LocalDate) {
            view.delegate.onBirthdayPicked(birthday)
        }

        /**
         * Clearing the birthday reuses the picked-birthday callback with null.
         */
        @JvmStatic
        fun onBirthdayCleared(view: EditProfileViewImpl, clickedView: View) {
            view.delegate.onBirthdayPicked(null)
        }

        @JvmStatic
        fun onFunctionTextEdited(view: EditProfileViewImpl, function: EditProfileView.Function, text: String) {
            view.delegate.onFunctionTextChanged(function.id, text)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(R.drawable.ic_close, getString(R.string.profile_edit))
        binding.changeGroupPictureButton.setOnClickListener(EditProfileViewImplClickListener(this, 0))

        // Text fields
        binding.editProfileFirstNameTextField.setOnErrorMessageDebouncedListener(this, this::updateFirstNameErrorMessageIfNeeded)
        // The bound reference `delegate::onFirstNameChanged` captures the delegate instance that
        // exists now. Reassigning `delegate` after `onCreate` leaves these listeners pointing at
        // the old one.
        binding.editProfileFirstNameTextField.onTextChangedListener = delegate::onFirstNameChanged
        // The debounced listeners only refresh error messages; the plain text listeners report
        // each change to the delegate.
        binding.editProfileLastNameTextField.setOnErrorMessageDebouncedListener(this, this::updateLastNameErrorMessageIfNeeded)
        binding.editProfileLastNameTextField.onTextChangedListener = delegate::onLastNameChanged
        binding.editProfileAboutTextField.counterMaxLength = maxLengthAboutText
        binding.editProfileAboutTextField.onTextChangedListener = delegate::onAboutChanged
        binding.editProfilePhoneNumberTextField.onTextChangedListener = delegate::onPhoneNumberChanged
        binding.editProfileMobilePhoneNumberTextField.onTextChangedListener = delegate::onMobilePhoneNumberChanged
        binding.editProfileHideEmailSettingView.onCheckedChangeListener = delegate::onIsEmailAddressHiddenSettingChanged

        // Address
        binding.editProfileStreetTextField.setOnErrorMessageDebouncedListener(this, this::updateAddressErrorMessageIfNeeded)
        binding.editProfileStreetTextField.onTextChangedListener = delegate::onStreetNameChanged
        binding.editProfileZipCodeTextField.setOnErrorMessageDebouncedListener(this, this::updateAddressErrorMessageIfNeeded)
        binding.editProfileZipCodeTextField.onTextChangedListener = delegate::onZipCodeChanged
        binding.editProfileCityTextField.setOnErrorMessageDebouncedListener(this, this::updateAddressErrorMessageIfNeeded)
        binding.editProfileCityTextField.onTextChangedListener = delegate::onCityChanged

        // Birthday
        binding.editProfileBirthdayTextField.setOnClickListener(EditProfileViewImplClickListener(this, 1))
        binding.editProfileBirthdayTextField.onEndIconClickListener = EditProfileViewImplFunction(this, 1)
        binding.editProfileBirthdayTextField.setContentDescription(getString(R.string.birthday_content_description))

        // The first draw is not animated; if the data source has no user yet, this returns without
        // touching the fields.
        updateUI(false)
    }

    /*************************************************************************
     * PUBLIC INHERITED FUNCTIONS
     **************************************************************************/
    override fun navigateBack(updatedUserProperties: UpdateUserProperties?, localImage: LocalImage?, croppedImage: Uri?) {
        this.hideKeyboard()

        val intent = Intent().apply {
            // A null value becomes an empty string here, so the caller must treat "" as "no
            // change" rather than expect the key to be absent.
            putExtra(UPDATED_USER_PROPERTIES, if (updatedUserProperties != null) moshi.adapter(UpdateUserProperties::class.java).toJson(updatedUserProperties) else "")
            putExtra(UPDATED_IMAGE_ITEM, (if (localImage != null) localImage.toCropImageItem() else null)?.let { moshi.adapter(CropImageItem::class.java).toJson(it) } ?: "")
            putExtra(UPDATED_CROPPED_IMAGE, croppedImage)
        }
        // The result is always RESULT_OK, even when every value is null.
        setResult(RESULT_OK, intent)
        finish(ModalPopActivityTransition)
    }

    /**
     * The getter parses the JSON in the "parameters" extra and then removes that extra in
     * `finally`. The first read returns the parsed object; later reads return null. Malformed JSON
     * is printed and also yields null.
     */
    override val parameters: EditProfileParameters? get() {
        return try {
            intent?.extras?.getString("parameters")?.let {
                moshi.adapter(EditProfileParameters::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            intent?.removeExtra("parameters")
        }
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.done_menu, menu)

        // The item is tinted white and stored so that `updateUI` can enable or disable it from
        // `canFinish`.
        finishMenuItem = menu.findItem(R.id.donkeyMenuItemDone)?.apply {
            icon?.setTintList(this@EditProfileViewImpl.colorStateList(R.color.white))
        }

        // The menu is usually created after `onCreate`, so the UI is redrawn here to apply the
        // current enabled state to the Done item.
        updateUI(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.donkeyMenuItemDone -> delegate.onFinishButtonClicked()
        }
        // The result of `super` is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        delegate.onPictureChosenAndCropped(localImage, croppedImage)
    }

    /**
     * Every call overwrites all field texts from the current user. A field therefore shows
     * whatever the data source holds, not what was last typed, unless the delegate has stored that
     * input.
     */
    override fun updateUI(animated: Boolean) {
        val user = user ?: return

        // The about field is left out of the transition; only layout changes of the other views
        // are animated.
        if (animated) beginDelayedTransition(ParallelAutoTransition().excludeTarget(binding.editProfileAboutTextField, true))

        finishMenuItem?.isEnabled = canFinish
        updateProfilePicture()

        binding.editProfileFirstNameTextField.text = user.firstName
        binding.editProfileLastNameTextField.text = user.lastName
        binding.editProfileAboutTextField.text = user.about
        binding.editProfileBirthdayTextField.text = user.birthday?.toLongStyleString(this)
        binding.editProfilePhoneNumberTextField.text = user.phoneNumber
        binding.editProfileMobilePhoneNumberTextField.text = user.mobilePhoneNumber
        // When the email is hidden, the field shows a placeholder string instead of the address.
        binding.editProfileEmailAddressTextField.text = if (user.isEmailAddressHidden) getString(R.string.email_address_hidden) else user.emailAddress
        binding.editProfileHideEmailSettingView.isChecked = user.isEmailAddressHidden

        binding.editProfileStreetTextField.text = address?.street
        binding.editProfileZipCodeTextField.text = address?.zipCode
        binding.editProfileCityTextField.text = address?.city

        updateFunctionsIfNeeded()
        toggleEndIconVisibility()
    }

    /*************************************************************************
     * PRIVATE SUPPORT FUNCTIONS
     **************************************************************************/
    private fun toggleEndIconVisibility() {
        // The birthday end icon appears only when a birthday is set. The other fields show their
        // end icon only while they have focus.
        binding.editProfileBirthdayTextField.isEndIconVisible = user?.birthday != null
        textFieldsToToggleEndIconDrawable.forEach { textField: TextField ->
            textField.isEndIconVisible = textField.hasFocus()
        }
    }

    /**
     * The tag is the function id; `updateFunctionsIfNeeded` uses it to find this field again and
     * to decide whether to remove it.
     */
    private fun createFunctionTextField(function: EditProfileView.Function) = TextField(this).apply {
        tag = function.id
        text = function.value
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        imeOptions = EditorInfo.IME_ACTION_NEXT
        imageTintList = colorStateList(R.color.primary)
        textInputLayoutHint = getString(R.string.common_occupation)
        // The field loses focus before the deletion is reported, so the keyboard is not left
        // attached to a view that may be removed.
        onImageClickListener = {
            clearFocusAndHideKeyboard()
            delegate.onFunctionDeleted(function.id)
        }
        onTextChangedListener = UiCallbackDispatcher(24, this@EditProfileViewImpl, function)::invoke
    }

    private fun showBirthdayPicker() {
        // The picker opens on the current birthday or on today. Its range ends at today, so a
        // future date cannot be chosen.
        val datePicker = Dialogs.datePicker(user?.birthday ?: LocalDate.now())
            .onDateSet(EditProfileViewImplFunction(this, 0))
            .range(
                    DISTANT_PAST.toLocalDate(),
                    LocalDate.now()
            )
        datePicker.show(supportFragmentManager, "DatePickerDialog")
    }

    private fun updateAddressErrorMessageIfNeeded() {
        binding.editProfileStreetTextField.apply {
            // An error appears only on a blank field while the whole address is invalid. For
            // example, with street "Main St" and blank zip and city, only zip and city show
            // errors.
            error = when {
                hasValidAddress.not() && text.isNotNullOrBlank().not() -> getString(R.string.validate_street_error)
                else -> null
            }
        }

        binding.editProfileZipCodeTextField.apply {
            error = when {
                hasValidAddress.not() && text.isNotNullOrBlank().not() -> getString(R.string.validate_zip_code_error)
                else -> null
            }
        }

        binding.editProfileCityTextField.apply {
            error = when {
                hasValidAddress.not() && text.isNotNullOrBlank().not() -> getString(R.string.validate_city_error)
                else -> null
            }
        }
    }

    private fun updateFirstNameErrorMessageIfNeeded() {
        binding.editProfileFirstNameTextField.apply {
            error = when {
                hasValidFirstName.not() -> getString(R.string.validate_first_name_error)
                else -> null
            }
        }
    }

    private fun updateLastNameErrorMessageIfNeeded() {
        binding.editProfileLastNameTextField.apply {
            error = when {
                hasValidLastName.not() -> getString(R.string.validate_last_name_error)
                else -> null
            }
        }
    }

    private fun updateProfilePicture() {
        // The local copy reads the data source once before the null check, so the value cannot
        // change between the check and the use.
        val profilePicture = profilePicture
        val image = user?.image
        // A newly chosen picture takes priority over the user's stored image. If neither exists,
        // the image view is left as it was.
        when {
            profilePicture != null -> binding.profilePictureImageView.loadImage(profilePicture)
            image != null -> binding.profilePictureImageView.loadImage(image.url)
        }
    }

    /**
     * Function fields are reconciled with the current list instead of being rebuilt. For ids [a,
     * b] and existing fields [a, c], field a gets its text reset, field b is created and appended,
     * and field c is removed.
     */
    private fun updateFunctionsIfNeeded() = functions.forEach { function: EditProfileView.Function ->
        val textField = when (val existingTextField = binding.editProfileFunctionsContainer.findViewWithTag<TextField?>(function.id)) {
            null -> {
                createFunctionTextField(function).also { binding.editProfileFunctionsContainer.addView(it) }
            }
            else -> {
                // Reused fields have their text overwritten with the model value on every redraw.
                existingTextField.apply { text = function.value }
            }
        }

        // A blank function gets no options icon; one with text gets it. The field spans the width,
        // 8dp below the one above, like the other fields.
        val isEmpty = function.value.isBlank()
        // A function with text gets the options icon; a blank one gets none.
        val icon = if (isEmpty.not()) drawable(R.drawable.ic_dots_vertical) else null

        textField.setMargin(0, dp(8), 0, 0)
        textField.setImageDrawable(icon)
        textField.imageContentDescription = getString(R.string.options_content_description)
        // The 50-character limit is applied to every function field on each pass, not only to new
        // ones.
        textField.maxLength = 50
    }.also {
        // Remove the text fields of functions that no longer exist
        binding.editProfileFunctionsContainer.children.forEach { view: View ->
            if (functions.map { it.id }.contains(view.tag).not()) {
                // A view whose tag matches no current function id is removed, including any child
                // of the container that has no tag.
                binding.editProfileFunctionsContainer.removeView(view)
            }
        }
    }

    /*************************************************************************
     * PRIVATE GETTER FUNCTIONS
     **************************************************************************/
    private val textFieldsToToggleEndIconDrawable: List<TextField>
        get() = listOf(
            binding.editProfileFirstNameTextField,
            binding.editProfileLastNameTextField,
            binding.editProfileAboutTextField,
            binding.editProfilePhoneNumberTextField,
            binding.editProfileMobilePhoneNumberTextField,
            binding.editProfileStreetTextField,
            binding.editProfileZipCodeTextField,
            binding.editProfileCityTextField
        )

    /*************************************************************************
     * DATASOURCE PROXY
     **************************************************************************/
    private val user: User? get() = dataSource.user()
    /**
     * Each of these getters asks the data source again on every access; nothing is cached, so each
     * read reflects the delegate's latest state.
     */
    private val address: Address? get() = user?.address
    private val profilePicture get() = dataSource.profilePicture()
    private val hasValidFirstName get() = dataSource.hasValidFirstName()
    private val hasValidLastName get() = dataSource.hasValidLastName()
    private val hasValidAddress get() = dataSource.hasValidAddress()
    private val canFinish get() = dataSource.canFinish()
    /**
     * The limit is read once in `onCreate` and applied to the about field's counter; later changes
     * to it are not applied again.
     */
    private val maxLengthAboutText get() = dataSource.maxLengthAboutText()
    private val functions get() = dataSource.functions()
}
