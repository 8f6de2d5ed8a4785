package app.quanonex.church.group.edit.settings

import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.setAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.setNavigationBarColor
import app.quanonex.church.databinding.GroupSettingsSheetBinding
import app.quanonex.church.model.GroupType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet for picking a group's type and its restricted flag. The chosen values are reported
 * through onSettingsUpdated when the sheet is dismissed.
 */
class GroupSettingsSheet(
    context: Context
) : BottomSheetDialog(context) {

    private val binding: GroupSettingsSheetBinding

    /**
     * Each setter re-runs updateUI so the options and checkbox always mirror the stored values.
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
     * Only hides or shows the START option. It does not change groupType, even if START is the
     * current selection.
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

    /**
     * updateUI is not called here, so no option appears checked until a setter or updateWith runs.
     */
    init {
        val layoutInflater = layoutInflater
        binding = GroupSettingsSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closedGroupSetting.groupType = groupType
        binding.openGroupSetting.groupType = GroupType.OPEN
        binding.startGroupSetting.groupType = GroupType.START
        binding.closedGroupSetting.setOnClickListener { groupType = GroupType.INVITATION_ONLY }
        binding.openGroupSetting.setOnClickListener { groupType = GroupType.OPEN }
        binding.startGroupSetting.setOnClickListener { groupType = GroupType.START }
        binding.restrictedContainer.setOnClickListener {
            binding.restrictedCheckBox.toggle()
        }
        // Setting restrictedCheckBox from updateUI fires this listener again. It writes back the
        // same value, and the cycle stops because CompoundButton skips unchanged states.
        binding.restrictedCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.restrictedCheckBox.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            isRestricted = isChecked
        }
        // Opens fully instead of at the collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // LIFECYCLE
    //
    /////////////////////////////////////////////////////////////////////////

    override fun dismiss() {
        super.dismiss()
        // Runs on every dismiss, whether or not anything changed, and after the sheet has closed.
        onSettingsUpdated?.invoke(groupType, isRestricted)
    }

    override fun show() {
        super.show()
        setNavigationBarColor(color(R.color.system_bar_background))
        setAppearanceLightStatusBars(false)
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // UPDATE UI
    //
    /////////////////////////////////////////////////////////////////////////

    private fun updateUI() {
        binding.closedGroupSetting.isChecked = groupType == GroupType.INVITATION_ONLY
        binding.openGroupSetting.isChecked = groupType == GroupType.OPEN
        binding.startGroupSetting.isChecked = groupType == GroupType.START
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
        // Each assignment already refreshes the UI. The extra call is harmless because updateUI
        // only applies the current state.
        this.groupType = groupType
        this.isRestricted = isRestricted
        updateUI()
    }
}
