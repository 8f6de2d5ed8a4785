package app.quanonex.church.main.giving.history

import org.joda.time.DateTime

/**
 * A row of the giving history page.
 */
sealed class GivingHistoryViewModel

/**
 * The first row: the current balance and, when there is one, the tax overview of the tax overview
 * year.
 */
data class GivingHistoryBalanceAndTaxViewModel(
    val balance: Double,
    val totalTaxAmount: Double?,
    val taxOverviewYear: Int,
    val mustShowDirectDebitTaxesWarning: Boolean
) : GivingHistoryViewModel()

/**
 * One payment with its transactions; key is the id of the history row.
 */
data class GivingHistoryTransactionViewModel(
    val key: String,
    val createdAt: DateTime,
    val paymentMethod: String,
    val paymentMethodName: String?,
    val transactionCosts: Double?,
    val transactions: List<GivingHistoryTransaction>,
    val directDebitInformation: DirectDebitInformation?
) : GivingHistoryViewModel()

/**
 * The row after the last payment. nextFrom is set while more history can be loaded.
 */
data class GivingHistoryLastItemViewModel(
    val nextFrom: String?
) : GivingHistoryViewModel()

fun GivingHistoryRow.toGivingHistoryTransactionViewModel() = GivingHistoryTransactionViewModel(
    key = id,
    createdAt = createdAt,
    paymentMethod = paymentMethod,
    paymentMethodName = paymentMethodName,
    transactionCosts = transactionCosts,
    transactions = transactions,
    directDebitInformation = directDebitInformation
)
