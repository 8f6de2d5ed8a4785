/*
 * Declares creating several transactions in one call and fetching transactions by their ids
 * together with a nullable external transaction key.
 */
package app.quanonex.church.api.giving.transactions

import androidx.annotation.Keep

@Keep
interface TransactionsApi {
    fun setAccessToken(accessToken: String?)

    suspend fun createTransactions(transactions: List<CreateTransactionBody>): CreateTransactionsResponse

    suspend fun getTransactions(
        externalTransactionKey: String?,
        transactionIds: List<String>
    ): GetTransactionsResponse
}
