package app.quanonex.church.main.giving.history

import androidx.annotation.Keep

import org.joda.time.DateTime

/**
 * One payment in the giving history (GET v2/giving/history): the transactions paid together with
 * one payment method. paymentMethod is "BALANCE", "DIRECT_DEBIT" or the type of an external payment
 * method.
 */
@Keep
data class GivingHistoryRow(
    val id: String,
    val createdAt: DateTime,
    val paymentMethod: String,
    val paymentMethodName: String? = null,
    val transactionCosts: Double? = null,
    val transactions: List<GivingHistoryTransaction> = emptyList(),
    val directDebitInformation: DirectDebitInformation? = null
)
