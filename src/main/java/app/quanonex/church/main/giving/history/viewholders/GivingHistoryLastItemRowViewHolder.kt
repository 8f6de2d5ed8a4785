package app.quanonex.church.main.giving.history.viewholders

import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.main.giving.history.GivingHistoryLastItemViewModel

/**
 * The row after the last payment: a spinner while more history can be loaded.
 */
class GivingHistoryLastItemRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val activityIndicator: View = itemView.findViewById(R.id.givingHistoryLastItemRowActivityIndicator)

    fun updateWith(viewModel: GivingHistoryLastItemViewModel) {
        activityIndicator.isVisible = viewModel.nextFrom != null
    }
}
