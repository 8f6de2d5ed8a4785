package app.quanonex.church.main.giving.moneytransfer

import android.view.View

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowReceiptItemBinding

/**
 * One line of the receipt: what was paid and the amount.
 */
class ReceiptItemRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowReceiptItemBinding.bind(itemView)

    fun updateWith(receiptItem: ReceiptItem) {
        binding.receiptItemKeyTextView.text = receiptItem.key
        binding.receiptItemValueTextView.text = receiptItem.value
    }
}
