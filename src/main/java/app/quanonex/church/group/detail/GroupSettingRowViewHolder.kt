/*
 * Binds one settings row of the group detail list. Each update picks a title, icon and tint from
 * the row's GroupDetailSettingType, and a background from the row's place in its section. Clicks
 * on the inner setting view go through SelectGroupRowClickListener to the row view. handleClick
 * triggers the row's own click listener with callOnClick.
 */
package app.quanonex.church.group.detail

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.SingleLineItem
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupRowClickListener
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGroupSettingBinding

class GroupSettingRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowGroupSettingBinding.bind(itemView)

    init {
        // Forward clicks on the setting to the row itself
        binding.settingView.setOnClickListener(SelectGroupRowClickListener(itemView, 4))
    }

    /**
     * Each when below is used as an expression, so Kotlin requires it to cover every
     * GroupDetailSettingType; a new type will not compile until all three branches handle it.
     */
    fun updateWith(viewModel: GroupDetailSettingViewModel) {
        val type = viewModel.type

        // This is set on every bind because a recycled holder may last have shown a row at another
        // place in its section.
        binding.settingView.background = getBackgroundDrawable(viewModel.isFirstInSection, viewModel.isLastInSection)

        // Title
        binding.settingView.title = getString(when (type) {
            GroupDetailSettingType.NOTIFICATIONS -> R.string.notification_settings
            GroupDetailSettingType.EDIT_GROUP -> R.string.edit_group
            GroupDetailSettingType.LEAVE_GROUP -> R.string.leave_group
            GroupDetailSettingType.DELETE_GROUP -> R.string.delete_group
        })

        // Icon
        binding.settingView.setImageDrawable(drawable(when (type) {
            GroupDetailSettingType.NOTIFICATIONS -> R.drawable.ic_notification
            GroupDetailSettingType.EDIT_GROUP -> R.drawable.ic_edit
            GroupDetailSettingType.LEAVE_GROUP -> R.drawable.ic_leave_room
            GroupDetailSettingType.DELETE_GROUP -> R.drawable.ic_trash
        }))

        // Color
        binding.settingView.setTintColor(when (type) {
            GroupDetailSettingType.NOTIFICATIONS, GroupDetailSettingType.EDIT_GROUP -> R.color.color_primary_default
            GroupDetailSettingType.LEAVE_GROUP, GroupDetailSettingType.DELETE_GROUP -> R.color.color_error_default
        })
    }

    companion object {
        @JvmStatic
        fun handleClick(itemView: View, clickedView: View) {
            // Runs whatever click listener is set on the row view; if none is set, callOnClick
            // does nothing and returns false.
            itemView.callOnClick()
        }
    }
}
