/*
 * Request item for creating one giving transaction. The three optional ids and the iban default to
 * null when they are left out.
 */
package app.quanonex.church.api.giving.transactions

import app.quanonex.church.model.TransactionType

data class CreateTransactionBody(
    val paymentMethod: String,
    val type: TransactionType,
    val amount: Double,
    val providerId: String? = null,
    val charityId: String? = null,
    val fundraiserId: String? = null,
    val iban: String? = null
)
