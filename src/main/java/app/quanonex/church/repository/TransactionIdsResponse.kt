/*
 * Wraps the transaction ids of a create-transactions response, turning a null id list into an
 * empty list.
 */
package app.quanonex.church.repository

import app.quanonex.church.api.giving.transactions.CreateTransactionsResponse

data class TransactionIdsResponse internal constructor(val transactionIds: List<String>)

fun CreateTransactionsResponse.toTransactionIdsResponse() = TransactionIdsResponse(transactionIds.orEmpty())
