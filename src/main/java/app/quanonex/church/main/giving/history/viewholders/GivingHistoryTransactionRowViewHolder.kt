/*
 * Renders one giving-history transaction row: a date and time header plus a nested
 * BetterRecyclerView listing each donation line followed by info rows about the payment method.
 * The holder is its inner list's data source and delegate, serving rows from viewModels.
 * updateWith builds the new row list from a GivingHistoryTransactionViewModel, diffs it against a
 * copy of the current list, and replaces the backing list in the block passed along with the diff.
 * prepareForReuse empties both the list and the inner view, so a recycled row does not show the
 * previous transaction's lines.
 */
package app.quanonex.church.main.giving.history.viewholders

import android.text.format.DateUtils
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.datetime.format
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGivingHistoryTransactionBinding
import app.quanonex.church.main.giving.history.GivingHistoryTransaction
import app.quanonex.church.main.giving.history.GivingHistoryTransactionItemRowViewHolder
import app.quanonex.church.main.giving.history.GivingHistoryTransactionViewModel
import org.joda.time.LocalDate

class GivingHistoryTransactionRowViewHolder(itemView: View) :
        BetterViewHolder(itemView),
        BetterRecyclerView.DataSource,
        BetterRecyclerView.Delegate {

    private val binding = RowGivingHistoryTransactionBinding.bind(itemView)

    /**
     * Backing list for the inner recycler view; it is replaced only inside the
     * notifyDataSetChanged block in updateWith and emptied in prepareForReuse.
     */
    private val viewModels = mutableListOf<TransactionViewModel>()

    init {
        binding.givingHistoryTransactionRowRecyclerView.dataSource = this
        binding.givingHistoryTransactionRowRecyclerView.delegate = this
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    override fun viewHolderForItemView(
            recyclerView: BetterRecyclerView,
            itemView: View,
            viewType: Int
    ): BetterViewHolder {
        return when (viewType) {
            // The view type is the layout resource id itself, so any id other than the item layout
            // gets an info-row holder.
            R.layout.row_giving_history_transaction_item -> GivingHistoryTransactionItemRowViewHolder(itemView)
            else -> GivingHistoryTransactionItemInfoRowViewHolder(itemView)
        }
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // An out-of-range position yields null and maps to the info layout instead of throwing.
        return when (viewModels.getOrNull(position)) {
            is TransactionItemViewModel -> R.layout.row_giving_history_transaction_item
            else -> R.layout.row_giving_history_transaction_item_info
        }
    }

    override fun prepareViewHolderForDisplay(
            recyclerView: BetterRecyclerView,
            viewHolder: BetterViewHolder,
            position: Int
    ) {
        // Out-of-range positions bind nothing.
        val viewModel = viewModels.getOrNull(position) ?: return

        // Both the row model and the holder must be of matching kinds; a mismatched pair leaves
        // the holder untouched.
        if (viewModel is TransactionItemViewModel && viewHolder is GivingHistoryTransactionItemRowViewHolder) {
            viewHolder.updateWith(viewModel.transaction)
        } else if (viewModel is TransactionInfoItemViewModel && viewHolder is GivingHistoryTransactionItemInfoRowViewHolder) {
            viewHolder.updateWith(
                    viewModel.key,
                    viewModel.value,
                    viewModel.marginTop,
                    viewModel.marginBottom
            )
        }
    }

    override fun prepareForReuse() {
        super.prepareForReuse()

        viewModels.clear()
        binding.givingHistoryTransactionRowRecyclerView.reset()
    }

    fun updateWith(viewModel: GivingHistoryTransactionViewModel) {
        binding.givingHistoryTransactionRowDateTextView.text =
                viewModel.createdAt.toLocalDate().formatToGivingHistoryDate()

        binding.givingHistoryTransactionRowTimeTextView.text =
                viewModel.createdAt.toLocalTime().toShortStyleString(context)

        val newItems = viewModel.toTransactionViewModels()
        // The old list is copied so the diff keeps a fixed snapshot while viewModels itself is
        // cleared and refilled in the block.
        val diffCallback = DiffCallback(viewModels.toMutableList(), newItems)
        binding.givingHistoryTransactionRowRecyclerView.notifyDataSetChanged(diffCallback) {
            viewModels.clear()
            viewModels.addAll(newItems)
        }
    }

    private fun LocalDate.formatToGivingHistoryDate(): String {
        // Dates in the current year omit the year; a date from an earlier year also shows it, with
        // the weekday in both cases.
        val suffix = if (year == now.year) {
            format(context, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
        } else {
            format(
                    context,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY
            )
        }

        // Uppercases the first character, so the shown date always starts with a capital whatever
        // case the formatter returns.
        return suffix.replaceFirstChar { firstChar -> firstChar.uppercaseChar() }
    }

    private fun LocalDate.formatToCanceledAtDate(): String {
        // The cancellation date always includes the year, unlike the header date.
        return format(context, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }

    private fun GivingHistoryTransactionViewModel.toTransactionViewModels(): List<TransactionViewModel> {
        // Empty when there are no transaction costs; otherwise it is "+ " followed by the
        // formatted costs. It is used only in the final branch.
        val transactionCostsString =
                if (transactionCosts == null) "" else "+ ".plus(transactionCosts.formatAsCurrency())
        val transactionItems =
                emptyList<TransactionViewModel>() + transactions.map(::TransactionItemViewModel)

        return if (paymentMethod == "BALANCE") {
            // For balance payments, a transaction list that contains any admin correction gets
            // item rows only; otherwise an account-correction info row with no value is appended.
            if (transactions.any(GivingHistoryTransaction::isAdminCorrection)) {
                return transactionItems
            }

            transactionItems + TransactionInfoItemViewModel(
                    getString(R.string.giving_history_transaction_row_account_correction),
                    null,
                    marginTop = dp(16),
                    marginBottom = dp(16)
            )
        } else if (paymentMethod == "DIRECT_DEBIT") {
            val hasEndDate = directDebitInformation?.hasEndDate == true
            // When directDebitInformation is null, these fall back to no end date, zero terms, not
            // canceled and a total of 0.0.
            val numberOfTerms = directDebitInformation?.numberOfTerms ?: 0
            val canceledAt = directDebitInformation?.canceledAt
            val totalAmount = directDebitInformation?.totalAmount ?: 0.0

            // This is exactly the negation of the conditions that add a follow-up row below, so
            // the header gets the 16dp bottom margin only when it is the last row. Otherwise the
            // header gets 0 and the next row supplies an 8dp top margin.
            val shouldAddTopMarginForValue = canceledAt == null && (!hasEndDate || numberOfTerms <= 0)
            // Example: with an end date, 6 terms and no cancellation, the value is the
            // installments string with 6, and a total-amount row follows. A canceled debit that
            // has an end date gets an empty value.
            val valueStringResource = when {
                !hasEndDate -> getString(R.string.giving_history_transaction_debit_end_date_value)
                canceledAt == null && numberOfTerms > 0 ->
                    getString(R.string.giving_history_transaction_debit_end_date_value_installments, numberOfTerms)
                else -> ""
            }

            val viewModelsWithDirectDebitInfo = transactionItems + TransactionInfoItemViewModel(
                    getString(R.string.giving_history_transaction_row_debit_information_header),
                    valueStringResource,
                    marginTop = dp(16),
                    marginBottom = if (shouldAddTopMarginForValue) dp(16) else 0
            )

            // Cancellation takes precedence, so a canceled debit never also gets the total-amount
            // row.
            if (canceledAt != null) {
                return viewModelsWithDirectDebitInfo + TransactionInfoItemViewModel(
                        getString(R.string.generic_canceled_at_row_title),
                        canceledAt.toLocalDate().formatToCanceledAtDate(),
                        marginTop = dp(8),
                        marginBottom = dp(16)
                )
            }

            if (hasEndDate && numberOfTerms > 0) {
                return viewModelsWithDirectDebitInfo + TransactionInfoItemViewModel(
                        getString(R.string.giving_history_transaction_debit_total_amount_title),
                        totalAmount.formatAsCurrency(),
                        marginTop = dp(8),
                        marginBottom = dp(16)
                )
            }

            viewModelsWithDirectDebitInfo
        } else {
            // A null method name is inserted into the header text as an empty string.
            val paymentMethodNameString = paymentMethodName ?: ""

            transactionItems + TransactionInfoItemViewModel(
                    getString(
                            R.string.giving_history_transaction_row_info_header,
                            paymentMethodNameString
                    ),
                    transactionCostsString,
                    marginTop = dp(16),
                    marginBottom = dp(16)
            )
        }
    }

    /**
     * Treats item rows as the same when their transaction ids match, and info rows as the same
     * when their keys match; rows of different kinds never match.
     */
    class DiffCallback(
            private val oldItems: List<TransactionViewModel>,
            private val newItems: List<TransactionViewModel>
    ) : BetterDiffCallback<TransactionViewModel>(oldItems, newItems) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return false
            val newItem = newItems.getOrNull(newItemPosition) ?: return false

            if (oldItem is TransactionItemViewModel && newItem is TransactionItemViewModel) {
                return oldItem.transaction.id == newItem.transaction.id
            } else if (oldItem is TransactionInfoItemViewModel && newItem is TransactionInfoItemViewModel) {
                // The key is the already-resolved header text, so two info rows with identical
                // titles count as the same row.
                return oldItem.key == newItem.key
            }

            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)

            // Data-class equality compares every field, so a changed value or margin counts as
            // changed content.
            return oldItem == newItem
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // No payload is supplied, so a changed row is bound again in full.
            return null
        }
    }

    sealed class TransactionViewModel

    data class TransactionItemViewModel(val transaction: GivingHistoryTransaction) :
            TransactionViewModel()

    data class TransactionInfoItemViewModel(
            val key: String,
            val value: String?,
            val marginTop: Int,
            val marginBottom: Int
    ) : TransactionViewModel()
}
