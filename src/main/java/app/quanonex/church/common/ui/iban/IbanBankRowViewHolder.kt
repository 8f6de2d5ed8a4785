/*
 * Finds the bank name text view once, when the holder is created, and sets it to the Bank's name
 * each time the row is bound.
 */
package app.quanonex.church.common.ui.iban

import android.view.View
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Bank

/**
 * A row of the bank list under an IbanTextField.
 */
class IbanBankRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val nameTextView: TextView = itemView.findViewById(R.id.ibanBankNameTextView)

    fun updateWith(bank: Bank) {
        nameTextView.text = bank.name
    }
}
