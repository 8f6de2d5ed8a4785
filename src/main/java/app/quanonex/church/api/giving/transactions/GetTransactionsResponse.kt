/*
 * Reply to a transactions query, holding the payment status, the matching transactions and an
 * optional new balance.
 */
package app.quanonex.church.api.giving.transactions

import app.quanonex.church.model.PaymentStatus

data class GetTransactionsResponse(
    val paymentStatus: PaymentStatus,
    val transactions: List<GetTransactionResponse>,
    val newBalanceAmount: Double?
)
