/*
 * One transaction as read back from the backend. The charity, fundraiser and direct-debit fields
 * are nullable, and the next debit date is a Joda DateTime.
 */
package app.quanonex.church.api.giving.transactions

import app.quanonex.church.model.TransactionType
import org.joda.time.DateTime

data class GetTransactionResponse(
    val type: TransactionType,
    val amount: Double,
    val charityName: String?,
    val fundraiserName: String?,
    val numberOfDirectDebitTerms: Int?,
    val nextDirectDebitDate: DateTime?
)
