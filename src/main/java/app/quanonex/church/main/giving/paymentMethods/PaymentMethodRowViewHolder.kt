/*
 * Binds a RowPaymentMethodBinding row to a PaymentMethodItemViewModel. The updateWith method sets
 * clickability, icon, name and transaction-cost text, then calls updateSelectedState, which sets
 * only the background, top divider and checkmark from the selection flags.
 */
package app.quanonex.church.main.giving.paymentMethods

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPaymentMethodBinding

/**
 * A [PaymentMethodRowViewHolder] to display a [PaymentMethodItemViewModel] item.
 */
class PaymentMethodRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    // Properties

    private val binding: RowPaymentMethodBinding = RowPaymentMethodBinding.bind(itemView)

    // <PaymentMethodViewModel>

    fun updateSelectedState(viewModel: PaymentMethodItemViewModel) = run {
        // A row that is not selectable gets no background at all, even when isSelected is true.
        binding.root.background = when {
            !viewModel.isSelectable -> null
            viewModel.isSelected -> drawable(R.drawable.row_item_background_selected)
            else -> drawable(R.drawable.row_item_background)
        }

        // INVISIBLE keeps the divider's layout space, whereas the checkmark below uses GONE and
        // takes no space when hidden.
        binding.topDivider.visibility = when (viewModel.hasTopDivider) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }

        binding.checkBoxImageView.visibility = when (viewModel.isSelected) {
            false -> View.GONE
            true -> View.VISIBLE
        }
    }

    /**
     * A full bind, run for a new row and for a changed one alike. It ends with
     * updateSelectedState.
     */
    fun updateWith(viewModel: PaymentMethodItemViewModel) = run {
        val paymentMethod = viewModel.paymentMethod
        // A null provider list is treated as empty.
        val providers = paymentMethod.providers.orEmpty()

        itemView.isClickable = viewModel.isSelectable
        binding.imageView.loadImage(paymentMethod.iconImageUrl)
        // The bottom margin is 12dp when provider rows follow this method and 24dp when there are
        // none.
        binding.imageView.setMarginBottom(if (providers.isNotEmpty()) dp(12) else dp(24))
        binding.nameTextView.text = paymentMethod.name
        // The text is the method's own formatted costs, or else the first provider's. The builder
        // sets showTransactionCosts only when there are no providers or all providers share one
        // amount and one percentage, so the first provider stands for all of them.
        binding.transactionCostsTextView.text = when (viewModel.showTransactionCosts) {
            false -> null
            true -> paymentMethod.getFormattedTransactionCosts()
                ?: providers.firstOrNull()?.getFormattedTransactionCosts()
        }

        updateSelectedState(viewModel)
    }

    // </PaymentMethodViewModel>

}
