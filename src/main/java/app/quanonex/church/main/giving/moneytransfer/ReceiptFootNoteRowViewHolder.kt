package app.quanonex.church.main.giving.moneytransfer

import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowReceiptFootNoteBinding

/**
 * The last line of the receipt, below a divider. The value is hidden when the foot note has none.
 */
class ReceiptFootNoteRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowReceiptFootNoteBinding.bind(itemView)

    fun updateWith(receiptFootNote: ReceiptFootNote) {
        binding.keyTextView.text = receiptFootNote.key
        binding.valueTextView.isVisible = receiptFootNote.value != null
        binding.valueTextView.text = receiptFootNote.value
    }
}
