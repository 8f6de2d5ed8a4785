/*
 * Fills a payment method provider row from a PaymentMethodProviderViewModel. updateWith sets the
 * name, the optional transaction costs and the bottom spacing, then applies the selection styling.
 * updateSelectedState is public and can be called on its own to change only the background and
 * check mark.
 */
package app.quanonex.church.main.giving.paymentMethods

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPaymentMethodProviderBinding

class PaymentMethodProviderRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowPaymentMethodProviderBinding.bind(itemView)

    fun updateWith(viewModel: PaymentMethodProviderViewModel) {
        // Only the last row gets 16dp of bottom margin. Other rows are set to 0 so that a reused
        // row does not keep an earlier margin.
        binding.root.setMarginBottom(if (viewModel.isLastItem) dp(16) else 0)
        binding.nameTextView.text = viewModel.paymentMethodProvider.name
        // Sets the text to null when costs are hidden, so no costs from an earlier binding remain.
        binding.transactionCostsTextView.text =
            if (viewModel.showTransactionCosts) viewModel.paymentMethodProvider.getFormattedTransactionCosts() else null
        updateSelectedState(viewModel)
    }

    fun updateSelectedState(viewModel: PaymentMethodProviderViewModel) {
        binding.root.background = drawable(
            if (viewModel.isSelected)
                R.drawable.background_selected_payment_method_row
            else
                R.drawable.background_non_selected_payment_method_row
        )
        // INVISIBLE keeps the check mark's space in the layout, so the row does not shift when
        // selection changes.
        binding.checkBoxImageView.visibility = if (viewModel.isSelected) View.VISIBLE else View.INVISIBLE
    }

}
