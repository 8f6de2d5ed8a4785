/*
 * Draws one selectable group-type row: a bordered container holding an icon, a name, a description
 * and a checkbox. Assigning groupType fills in the icon and texts. isChecked swaps the border
 * drawable and sets the checkbox to match. Clicks are taken from the inner container and reported
 * with the whole row as their source.
 */
package app.quanonex.church.group.edit.settings

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.GroupTypeSettingViewBinding
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.getSettingDescription
import app.quanonex.church.model.getSettingName
import app.quanonex.church.model.settingIconResourceId
import app.ui.listeners.MultiClickListener

class GroupTypeSettingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * The layout is attached to this view when it is inflated, so the row's content exists before
     * any property is assigned.
     */
    private val binding = GroupTypeSettingViewBinding.inflate(
        layoutInflater,
        this,
        true
    )

    var isChecked: Boolean = false
        set(value) {
            field = value
            binding.settingsContainer.background = drawable(
                if (value) R.drawable.bordered_background_checked else R.drawable.bordered_background
            )
            binding.checkBox.isChecked = value
        }

    var groupType: GroupType? = null
        set(value) {
            field = value
            // A null value only clears the field and leaves the icon and texts that were already
            // shown.
            value?.run {
                binding.imageView.setImageDrawable(drawable(settingIconResourceId))
                binding.nameTextView.text = getSettingName(context)
                binding.descriptionTextView.text = getSettingDescription(context)
            }
        }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // The listener goes on the inner container, not on this view, so the bordered area is what
        // responds to taps.
        binding.settingsContainer.setOnClickListener(MultiClickListener(0, this, onClickListener))
    }

    companion object {
        /**
         * Plays the haptic feedback and reports the click with this view as the source.
         */
        @JvmStatic
        fun onSettingsContainerClicked(view: GroupTypeSettingView, onClickListener: OnClickListener?, clickedView: View) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            onClickListener?.onClick(view)
        }
    }
}
