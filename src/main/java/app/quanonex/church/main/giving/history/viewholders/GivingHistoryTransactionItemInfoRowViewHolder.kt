package app.quanonex.church.main.giving.history.viewholders

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * A line of information below the transactions of a payment, such as the payment method and its
 * costs. The value is hidden when there is none.
 */
class GivingHistoryTransactionItemInfoRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val keyTextView: TextView = itemView.findViewById(R.id.givingHistoryTransactionItemInfoRowKeyTextView)
    private val valueTextView: TextView = itemView.findViewById(R.id.givingHistoryTransactionItemInfoRowValueTextView)

    fun updateWith(key: String, value: String?, marginTop: Int, marginBottom: Int) {
        keyTextView.text = key
        valueTextView.isVisible = !value.isNullOrEmpty()
        valueTextView.text = value
        // Margins are set on every bind because recycled rows keep the margins of their last row.
        itemView.setMarginTop(marginTop)
        itemView.setMarginBottom(marginBottom)
    }
}
