/*
 * Binds one transaction row of a giving history payment to its name and amount.
 */
package app.quanonex.church.main.giving.history

import android.view.View
import android.widget.TextView

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.TransactionType

/**
 * One transaction of a payment: what it went to and its amount.
 */
class GivingHistoryTransactionItemRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val nameTextView: TextView = itemView.findViewById(R.id.givingHistoryTransactionItemRowNameTextView)
    private val amountTextView: TextView = itemView.findViewById(R.id.givingHistoryTransactionItemRowAmountTextView)

    /**
     * The first matching case names the row. For example, a transaction with no charityName and
     * fundraiserName "Roof" shows "Roof", and a balance deposit with neither name shows the update
     * balance text. Any other transaction without names gets a null name.
     */
    fun updateWith(transaction: GivingHistoryTransaction) {
        // "DEFAULT_CHARITY" stands for the church's default charity, as on the receipt.
        nameTextView.text = when {
            transaction.charityName == "DEFAULT_CHARITY" -> getString(R.string.general_default_charity)
            transaction.charityName != null -> transaction.charityName
            transaction.fundraiserName != null -> transaction.fundraiserName
            transaction.type == TransactionType.BALANCE_DEPOSIT -> getString(R.string.update_balance)
            else -> null
        }
        // The amount is formatted as currency for every transaction type, including admin
        // corrections.
        amountTextView.text = transaction.amount.formatAsCurrency()
    }
}
