/*
 * Binds a time-span header row. The view binding is made once per holder, and each update writes
 * the span's localized label into its single text view.
 */
package app.quanonex.church.notifications.center.rows

import android.view.View

import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowNotificationTimeSpanBinding
import app.quanonex.church.notifications.center.TimeSpanNotificationViewModel
import app.quanonex.church.notifications.center.getString

/**
 * The header above the notifications of one time span.
 */
class NotificationTimeSpanRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowNotificationTimeSpanBinding = RowNotificationTimeSpanBinding.bind(itemView)

    fun updateWith(viewModel: TimeSpanNotificationViewModel) {
        // The label comes from the getString extension on NotificationTimeSpan, resolved with the
        // holder's context.
        binding.notificationTimeSpanRowTextView.text = viewModel.timeSpan.getString(context)
    }
}
