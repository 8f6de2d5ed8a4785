/*
 * Holds a direct debit's term count, end-date flag, cancellation time and total amount.
 */
package app.quanonex.church.main.giving.history

import org.joda.time.DateTime

data class DirectDebitInformation(
    val hasEndDate: Boolean,
    val numberOfTerms: Int?,
    val canceledAt: DateTime?,
    val totalAmount: Double?,
)
