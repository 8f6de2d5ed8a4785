/*
 * Renders a create-or-edit group screen and keeps no group state of its own: every visible value
 * is read from `dataSource`, and every user action is forwarded to `delegate`, which answers
 * through `updateUI` or one of the `navigate…` methods. `dataSource` and `delegate` are `lateinit`
 * and must be assigned before `onCreate` runs, because `onCreate` and the computed properties read
 * them at once. A group-settings sheet, a picture picker inherited from `DonkeyMediaActivity`, and
 * a confirm-start screen started for a result feed their outcomes back to the delegate. The
 * finished group is returned to the caller as JSON under `UPDATED_GROUP`.
 */
package app.quanonex.church.group.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.requestFocusAndHideKeyboard
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.core.isNotNullOrEmpty
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.navigationIcon
import app.quanonex.church.common.ui.transition.reversed
import app.quanonex.church.databinding.ActivityCreateOrEditGroupBinding
import app.quanonex.church.donkey.media.DonkeyMediaActivity
import app.quanonex.church.group.addgroupmember.AddGroupMemberActivity
import app.quanonex.church.group.addgroupmember.AddGroupMemberParameters
import app.quanonex.church.group.edit.confirmstart.ConfirmStartGroupActivity
import app.quanonex.church.group.edit.confirmstart.ConfirmStartGroupParameters
import app.quanonex.church.group.edit.settings.GroupSettingsSheet
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.getSettingDescription
import app.quanonex.church.model.settingIconResourceId
import app.quanonex.church.model.getSettingName
import app.quanonex.church.model.url
import com.google.android.material.textfield.TextInputEditText

class CreateOrEditGroupActivity : DonkeyMediaActivity(), CreateOrEditGroupView {

    companion object {
        /**
         * The same extra key serves two purposes: it holds the result this screen returns in
         * `navigateBack`, and it is read from the result that `ConfirmStartGroupActivity` returns.
         */
        const val UPDATED_GROUP = "updatedUserProperties"

        /**
         * These static entry points take the activity as an argument and forward to its private
         * handlers. The companion can reach those handlers because it sits inside the same class.
         */
        @JvmStatic
        fun onViewClicked(activity: CreateOrEditGroupActivity, view: View) = activity.onPictureContainerClicked(view)

        @JvmStatic
        fun onChoosePictureButtonClicked(activity: CreateOrEditGroupActivity, view: View) =
            activity.onChoosePictureButtonClicked(view)

        @JvmStatic
        fun showGroupSettings(activity: CreateOrEditGroupActivity, view: View) = activity.showGroupSettings(view)

        @JvmStatic
        fun onContinueClicked(activity: CreateOrEditGroupActivity, view: View) = activity.onContinueClicked(view)

        @JvmStatic
        fun onNameTextChanged(activity: CreateOrEditGroupActivity, name: String) = activity.onNameTextChanged(name)

        @JvmStatic
        fun onDescriptionTextChanged(activity: CreateOrEditGroupActivity, description: String) =
            activity.onDescriptionTextChanged(description)

        @JvmStatic
        fun onGroupAdminSettingsChanged(activity: CreateOrEditGroupActivity, groupType: GroupType, isRestricted: Boolean) =
            activity.onGroupAdminSettingsChanged(groupType, isRestricted)

        @JvmStatic
        fun onNameFocusChanged(activity: CreateOrEditGroupActivity, view: View, hasFocused: Boolean) =
            activity.onNameFocusChanged(view, hasFocused)
    }

    private lateinit var binding: ActivityCreateOrEditGroupBinding
    override lateinit var dataSource: CreateOrEditGroupView.DataSource
    override lateinit var delegate: CreateOrEditGroupView.Delegate
    /**
     * Records which text field had focus when the settings sheet opened, so that field can get
     * focus and the keyboard back after the sheet reports a change.
     */
    private var focusedEditText: TextInputEditText? = null

    /**
     * The sheet is built lazily on first use, which is in `onCreate`, so the activity already
     * exists as its context.
     */
    private val groupSettingSheet by lazy { GroupSettingsSheet(this) }

    // Properties
    private val transitionType get() = dataSource.transitionType()
    /**
     * Both values are computed again from `dataSource` on every access, so they always reflect the
     * data source's current answer.
     */
    private val isInEditMode get() = dataSource.isInEditMode()

    // Activity launcher
    private val confirmStartGroupActivityLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        result.data?.getStringExtra(UPDATED_GROUP)
            ?.let {
                // A missing extra, malformed JSON or a JSON null all end with no call. The
                // delegate hears `onGroupEdited` only when a non-null `Group` was decoded.
                try {
                    moshi.adapter(Group::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }?.let { delegate.onGroupEdited(it) }
    }

    // Lifecycle
    override fun onCreate() {
        super.onCreate()

        // The binding must be inflated and attached as the content view before any of the view
        // setup below touches it.
        binding = ActivityCreateOrEditGroupBinding.inflate(layoutInflater).apply { setContentView(root) }

        initialiseToolbar(
            transitionType.navigationIcon(),
            getString(if (isInEditMode) R.string.activity_title_edit_group else R.string.add_group)
        )

        groupSettingSheet.apply {
            // Permission flags are set before the sheet can be shown, so it opens already knowing
            // which toggles the user may change.
            canToggleStartGroup = dataSource.canCreateOrEditStartGroups()
            canToggleRestrictedGroup = dataSource.canCreateOrEditRestrictedGroups()
            onSettingsUpdated = CreateOrEditGroupFunction2(this@CreateOrEditGroupActivity, 0)
        }

        binding.pictureContainer.apply {
            // Clips the picture to the container's outline, so a loaded image takes the shape of
            // the container's background.
            clipToOutline = true
            setOnClickListener(CreateOrEditGroupClickListener(this@CreateOrEditGroupActivity, 0))
        }

        binding.choosePictureImageView.setOnClickListener(CreateOrEditGroupClickListener(this, 1))

        binding.nameEditText.apply {
            onTextChangedListener = CreateOrEditGroupFunction1(this@CreateOrEditGroupActivity, 0)
            onFocusChangedListener = CreateOrEditGroupFunction2(this@CreateOrEditGroupActivity, 1)
        }

        binding.descriptionTextField.apply {
            counterMaxLength = dataSource.maxLengthDescription()
            onTextChangedListener = CreateOrEditGroupFunction1(this@CreateOrEditGroupActivity, 1)
        }

        binding.settingsContainer.setOnClickListener(CreateOrEditGroupClickListener(this, 2))

        binding.continueButton.setOnClickListener(CreateOrEditGroupClickListener(this, 3))

        // In edit mode the name field gets focus after a 100 ms delay with the keyboard hidden.
        // When creating, it gets focus immediately with the keyboard shown.
        if (isInEditMode) {
            binding.nameEditText.postDelayed({ binding.nameEditText.requestFocusAndHideKeyboard() }, 100L)
        } else {
            binding.nameEditText.requestFocusAndShowKeyboard()
        }

        updateUI(animated = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Tapping home notifies the delegate, but the event still goes to `super`, so this method
        // does not consume it itself.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    // Picture
    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        delegate.onPictureSelectedAndCropped(localImage, croppedImage)
    }

    private fun onPictureContainerClicked(view: View) {
        delegate.onChooseGroupPictureButtonClicked()
    }

    private fun onChoosePictureButtonClicked(view: View) {
        delegate.onChooseGroupPictureButtonClicked()
    }

    // Name and description
    private fun onNameTextChanged(name: String) {
        delegate.onNameChanged(name)
    }

    private fun onDescriptionTextChanged(description: String) {
        delegate.onDescriptionChanged(description)
    }

    private fun onNameFocusChanged(view: View, hasFocused: Boolean) {
        if (!hasFocused) {
            // Losing focus scrolls a long name back to its start, so the beginning stays visible.
            binding.nameEditText.scrollTo(0, 0)
        }
        toggleGroupNameTextView()
    }

    private fun toggleGroupNameTextView() {
        binding.nameTextView.apply {
            // The label above the name fades to fully visible when the name has text and to
            // invisible when it is empty. It is dark while the field is focused and gray
            // otherwise.
            animate().alpha(if (binding.nameEditText.text.isNotNullOrEmpty()) 1.0f else 0.0f).start()
            setTextColor(
                this@CreateOrEditGroupActivity.color(
                    if (binding.nameEditText.isFocused) R.color.rich_black else R.color.ash_gray
                )
            )
        }
    }

    // Group admin settings
    private fun showGroupSettings(view: View) {
        binding.apply {
            // If the name field is not focused, the description's inner edit text is stored, even
            // when neither field had focus.
            focusedEditText = when {
                nameEditText.isFocused -> nameEditText
                else -> descriptionTextField.editText
            }
        }

        groupSettingSheet.show()
    }

    private fun onGroupAdminSettingsChanged(groupType: GroupType, isRestricted: Boolean) {
        // Only when creating a group is focus restored, 100 ms after the change, to the field
        // stored in `showGroupSettings`. The delegate is notified in both modes.
        if (!isInEditMode) {
            focusedEditText?.apply {
                this.postDelayed(
                    { focusedEditText?.apply { requestFocusAndShowKeyboard() } },
                    100L
                )
            }
        }

        delegate.onGroupAdminSettingsChanged(groupType, isRestricted)
    }

    private fun onContinueClicked(view: View) {
        delegate.onContinueButtonClicked()
    }

    override fun navigateToConfirmStartGroupPage(parameters: ConfirmStartGroupParameters) {
        // With a group id, the confirm screen is started for a result, so an edited group it
        // returns reaches `delegate.onGroupEdited`. Without an id, it is started without any
        // result handling.
        if (parameters.groupId != null) {
            val intent = Intent(this, ConfirmStartGroupActivity::class.java)
                .putParameters(moshi.adapter(ConfirmStartGroupParameters::class.java).toJson(parameters))

            confirmStartGroupActivityLauncher.launch(intent)
            overridePendingTransition(TransitionType.PUSH)
        } else {
            startActivity(
                ConfirmStartGroupActivity::class,
                moshi.adapter(ConfirmStartGroupParameters::class.java).toJson(parameters),
                TransitionType.PUSH
            )
        }
    }

    override fun navigateToAddGroupMemberPage(
        parameters: AddGroupMemberParameters,
        transitionType: TransitionType
    ) {
        startActivity(
            AddGroupMemberActivity::class,
            moshi.adapter(AddGroupMemberParameters::class.java).toJson(parameters),
            transitionType
        )
    }

    override fun navigateBack(updatedGroup: Group?) {
        hideKeyboard()

        // The extra is written even when `updatedGroup` is null, and the result is always
        // `RESULT_OK`. A caller must therefore treat a missing `UPDATED_GROUP` string as "no
        // updated group".
        Intent().apply {
            val json = updatedGroup?.let { moshi.adapter(Group::class.java).toJson(it) }

            putExtra(UPDATED_GROUP, json)
            setResult(Activity.RESULT_OK, this)
        }

        // The screen finishes with the reverse of the transition it entered with.
        finish(transitionType.reversed())
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    /**
     * The parameters are read from the "parameters" extra and then removed. As a result only the
     * first access returns a parsed value; later accesses return null, as does a parse failure or
     * a missing intent.
     */
    override val parameters: CreateOrEditGroupParameters?
        get() = intent?.let { currentIntent ->
            val parameters = currentIntent.extras?.getString("parameters")?.let {
                try {
                    moshi.adapter(CreateOrEditGroupParameters::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            currentIntent.removeExtra("parameters")
            parameters
        }

    // User interface
    override fun updateUI(animated: Boolean) {
        // Each call redraws the whole screen from `dataSource`, so the delegate can call it after
        // any change without passing the changed value.
        updateImageView()
        toggleGroupNameTextView()
        updateNameAndDescription()
        updateSettings()
        updateContinueButton()
    }

    private fun updateImageView() {
        val uri = dataSource.selectedImage()
        val image = dataSource.existingImage()

        // A newly selected image takes precedence over the group's existing image. For example,
        // editing a group that has a picture and then picking a new one shows the new pick. The
        // "choose picture" hint appears only when neither image exists.
        when {
            uri != null -> binding.pictureImageView.loadImage(uri)
            image != null -> binding.pictureImageView.loadImage(image.url)
        }

        binding.choosePictureTextView.visibility = if (uri == null && image == null) View.VISIBLE else View.GONE
    }

    private fun updateNameAndDescription() {
        // Both fields are overwritten from `dataSource` on every refresh, so the delegate's stored
        // name and description are the values the screen ends up showing.
        binding.nameEditText.setText(dataSource.name())
        binding.descriptionTextField.text = dataSource.description()
    }

    private fun updateSettings() {
        val groupType = dataSource.groupType()
        val isRestricted = dataSource.isRestricted()
        val isChangedWarningVisible = dataSource.isGroupTypeChangedWarningVisible()

        binding.apply {
            groupTypeImageView.setImageDrawable(drawable(groupType.settingIconResourceId))
            groupTypeTextView.text = groupType.getSettingName(this@CreateOrEditGroupActivity)
            groupTypeDescriptionTextView.text = groupType.getSettingDescription(
                this@CreateOrEditGroupActivity
            )
            groupRestrictedTextView.isVisible = isRestricted

            // The sheet is kept in step with the current type and restriction, so reopening it
            // shows the latest choice.
            groupSettingSheet.updateWith(groupType, isRestricted)

            // The type-change warning appears only in edit mode and when the data source asks for
            // it. Its text exists only for `OPEN`; every other type gets empty text.
            warningContainer.isVisible = isInEditMode && isChangedWarningVisible
            warningTextView.text = when (groupType) {
                GroupType.OPEN -> getString(R.string.edit_group_type_warning_open)
                else -> ""
            }
        }
    }

    private fun updateContinueButton() {
        val groupType = dataSource.groupType()
        val groupTypeChanged = dataSource.isGroupTypeChanged()

        binding.continueButton.apply {
            isEnabled = dataSource.canContinue()
            setImageDrawable(
                this@CreateOrEditGroupActivity.drawable(
                    when {
                        // Traced cases: creating a group always shows the arrow. Editing with an
                        // unchanged type shows the check mark, and so does editing with the type
                        // changed to `OPEN`. Editing with the type changed to `START` shows the
                        // arrow.
                        isInEditMode && (!groupTypeChanged || groupType != GroupType.START) -> R.drawable.ic_done
                        else -> R.drawable.ic_arrow_forward
                    }
                )
            )
        }

        // The progress indicator is visible exactly while the data source reports an update in
        // progress.
        binding.activityIndicator.isVisible = dataSource.isUpdating()
    }
}
