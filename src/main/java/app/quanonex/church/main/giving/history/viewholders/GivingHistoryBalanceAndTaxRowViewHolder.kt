/*
 * Fills the giving-history summary row: the current balance as currency, a tax container with a
 * year-based overview text and the total tax amount, and an info icon that turns into a red
 * warning when the direct-debit taxes warning flag is set. Taps on the tax container reach the
 * companion's static handler, which forwards them to the optional callback the owner assigns.
 */
package app.quanonex.church.main.giving.history.viewholders

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.widget.recyclerview.colorStateList
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGivingHistoryBalanceAndTaxBinding
import app.quanonex.church.main.giving.history.GivingHistoryBalanceAndTaxViewModel
import app.ui.listeners2.ViewClickListener

class GivingHistoryBalanceAndTaxRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowGivingHistoryBalanceAndTaxBinding.bind(itemView)

    /**
     * Set by the owner of the row; while it is null, a tap on the tax container does nothing
     * because it is invoked with a safe call.
     */
    var onTaxOverViewButtonClicked: (() -> Unit)? = null

    init {
        // Registered once at construction, so binding the holder again through updateWith never
        // stacks listeners.
        binding.givingHistoryBalanceAndTaxRowTaxContainer.setOnClickListener(ViewClickListener(this, 17))
    }

    fun updateWith(viewModel: GivingHistoryBalanceAndTaxViewModel) {
        binding.givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView.text =
                viewModel.balance.formatAsCurrency()

        // A null total tax hides the whole tax container; its texts are still written below, so
        // they are ready if a later bind makes it visible.
        binding.givingHistoryBalanceAndTaxRowTaxContainer.isVisible = viewModel.totalTaxAmount != null
        binding.givingHistoryBalanceAndTaxRowTaxOverviewTextView.text =
                getString(
                        R.string.giving_history_summary_row_tax_overview_text,
                        viewModel.taxOverviewYear
                )
        // Becomes null text when there is no tax total, which is harmless because the container is
        // hidden in that case.
        binding.givingHistoryBalanceAndTaxRowTaxAmountTextView.text =
                viewModel.totalTaxAmount?.formatAsCurrency()

        // The icon and the tint below read the same flag, so the warning icon always comes with
        // red and the info icon always comes with blue.
        binding.givingHistoryBalanceAndTaxRowInfoImageView.setImageResource(
                if (viewModel.mustShowDirectDebitTaxesWarning) {
                    R.drawable.ic_warning
                } else {
                    R.drawable.ic_info
                }
        )
        binding.givingHistoryBalanceAndTaxRowInfoImageView.imageTintList =
                colorStateList(
                        if (viewModel.mustShowDirectDebitTaxesWarning) {
                            R.color.red
                        } else {
                            R.color.blue
                        }
                )
    }

    companion object {
        /**
         * A tap on the tax container, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun onTaxContainerClicked(holder: GivingHistoryBalanceAndTaxRowViewHolder, view: View) {
            // Reads the callback from the holder passed in, so a tap reaches whatever callback
            // that holder holds at tap time.
            holder.onTaxOverViewButtonClicked?.invoke()
        }
    }
}
