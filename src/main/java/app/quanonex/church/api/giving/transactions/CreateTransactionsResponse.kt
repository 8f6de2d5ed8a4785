/*
 * Reply to creating transactions. The payment URL and the id list may each be null.
 */
package app.quanonex.church.api.giving.transactions

data class CreateTransactionsResponse(
    val paymentUrl: String?,
    val transactionIds: List<String>?
)
