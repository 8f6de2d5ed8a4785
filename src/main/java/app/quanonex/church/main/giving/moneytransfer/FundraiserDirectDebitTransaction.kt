/*
 * Pairs an IBAN and amount with the fundraiser they go to.
 */
package app.quanonex.church.main.giving.moneytransfer

data class FundraiserDirectDebitTransaction(
    val fundraiserId: String,
    val iban: String,
    val amount: Double
)
