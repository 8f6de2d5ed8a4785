/*
 * Shows a bottom sheet where the user picks one of three group types and turns a restricted flag
 * on or off, then reports both values when the sheet closes. Clicks on the three type rows and on
 * the restricted row go through listener objects to the static companion helpers, which assign the
 * private state. Every assignment to groupType or isRestricted redraws all check marks through
 * updateUI, so the two fields decide what is shown. The owner sets the starting values with
 * updateWith and reads the final choice through onSettingsUpdated, which dismiss calls.
 */
package app.quanonex.church.group.edit.settings

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.databinding.GroupSettingsSheetBinding
import app.quanonex.church.model.GroupType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.listeners.GroupSettingsClickListener
import app.ui.listeners.CheckedChangeListener

class GroupSettingsSheet(
    context: Context
) : BottomSheetDialog(context) {

    private val binding: GroupSettingsSheetBinding

    /**
     * The initial value is set without running the custom setter, so the check marks keep their
     * layout defaults until updateWith or a click assigns a value.
     */
    private var groupType: GroupType = GroupType.INVITATION_ONLY
        set(value) {
            field = value
            updateUI()
        }

    private var isRestricted: Boolean = false
        set(value) {
            field = value
            updateUI()
        }

    /**
     * Only hides or shows the start-group row; it leaves groupType unchanged even when START is
     * selected.
     */
    var canToggleStartGroup: Boolean = true
        set(value) {
            field = value
            binding.startGroupSetting.isVisible = value
        }

    var canToggleRestrictedGroup: Boolean = true
        set(value) {
            field = value
            binding.dividerView.isVisible = value
            binding.restrictedContainer.isVisible = value
        }

    var onSettingsUpdated: ((GroupType, Boolean) -> Unit)? = null

    init {
        val layoutInflater = layoutInflater
        binding = GroupSettingsSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The closed row gets the current groupType, which is INVITATION_ONLY at this point.
        binding.closedGroupSetting.groupType = groupType
        binding.openGroupSetting.groupType = GroupType.OPEN
        binding.startGroupSetting.groupType = GroupType.START
        binding.closedGroupSetting.setOnClickListener(GroupSettingsClickListener(this, 0))
        binding.openGroupSetting.setOnClickListener(GroupSettingsClickListener(this, 1))
        binding.startGroupSetting.setOnClickListener(GroupSettingsClickListener(this, 2))
        binding.restrictedContainer.setOnClickListener(GroupSettingsClickListener(this, 3))
        binding.restrictedCheckBox.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        // Opens the sheet fully expanded rather than at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // LIFECYCLE
    //
    /////////////////////////////////////////////////////////////////////////

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss(). Dialog.cancel() also ends in dismiss(), so closing the sheet
        // by back press or by swiping it away reports the current selection too.
        onSettingsUpdated?.invoke(groupType, isRestricted)
    }

    override fun show() {
        super.show()
        // Applied again on every show.
        navigationBarColor = color(R.color.system_bar_background)
        isAppearanceLightStatusBars = false
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // UPDATE UI
    //
    /////////////////////////////////////////////////////////////////////////

    private fun updateUI() {
        // At most one row is checked, because each row compares against the same single groupType
        // value.
        binding.closedGroupSetting.isChecked = groupType == GroupType.INVITATION_ONLY
        binding.openGroupSetting.isChecked = groupType == GroupType.OPEN
        binding.startGroupSetting.isChecked = groupType == GroupType.START
        // Setting a checkbox to the state it already has does not notify its listener, so
        // redrawing after onSwitchToggled does not start a loop.
        binding.restrictedCheckBox.isChecked = isRestricted
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // INTERFACE
    //
    /////////////////////////////////////////////////////////////////////////

    fun updateWith(
        groupType: GroupType,
        isRestricted: Boolean
    ) {
        // Each assignment already calls updateUI through its setter. This call draws once more
        // with both values in place.
        this.groupType = groupType
        this.isRestricted = isRestricted
        updateUI()
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // LISTENER HELPERS
    //
    /////////////////////////////////////////////////////////////////////////

    companion object {
        @JvmStatic
        fun onFirstOptionClicked(sheet: GroupSettingsSheet, view: View) {
            sheet.groupType = GroupType.INVITATION_ONLY
        }

        @JvmStatic
        fun onSecondOptionClicked(sheet: GroupSettingsSheet, view: View) {
            sheet.groupType = GroupType.OPEN
        }

        @JvmStatic
        fun onThirdOptionClicked(sheet: GroupSettingsSheet, view: View) {
            sheet.groupType = GroupType.START
        }

        @JvmStatic
        fun onOtherOptionClicked(sheet: GroupSettingsSheet, view: View) {
            // toggle() flips the checkbox, which notifies the checked-change listener set in init,
            // so a tap anywhere on the row and a tap on the box change state the same way.
            sheet.binding.restrictedCheckBox.toggle()
        }

        @JvmStatic
        fun onSwitchToggled(sheet: GroupSettingsSheet, compoundButton: CompoundButton, isChecked: Boolean) {
            sheet.binding.restrictedCheckBox.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            sheet.isRestricted = isChecked
        }
    }
}
