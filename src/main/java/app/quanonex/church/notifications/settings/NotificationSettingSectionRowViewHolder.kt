/*
 * Shows the title of one section header in the notification settings list, picking the general or
 * the groups string from the section type. Headers override hasDivider to false, so no divider is
 * drawn under them, unlike the toggle rows.
 */
package app.quanonex.church.notifications.settings

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowNotificationSettingsSectionBinding

class NotificationSettingSectionRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowNotificationSettingsSectionBinding =
        RowNotificationSettingsSectionBinding.bind(itemView)

    /* ------
     * Update
     * ------
     */

    fun updateWith(viewModel: NotificationSettingSectionViewModel) {
        // The when is an expression, so each section type must map to a string here.
        binding.notificationSettingsSectionTextView.text = when (viewModel.type) {
            NotificationSettingSectionType.GENERAL -> getString(R.string.notification_settings_section_general)
            NotificationSettingSectionType.GROUPS -> getString(R.string.notification_settings_section_groups)
        }
    }

    /* -------
     * Helpers
     * -------
     */

    override var hasDivider: Boolean = false
}
