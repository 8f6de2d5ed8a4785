/*
 * Immutable input for a transfer: an authorization flag, plus a donation list and a direct-debit
 * transaction that default to empty and null.
 */
package app.quanonex.church.main.giving.moneytransfer

import app.quanonex.church.model.CharityDonation

data class MoneyTransferParameters(
    val mustAuthorize: Boolean,
    val charityDonations: List<CharityDonation> = emptyList(),
    val fundraiserDirectDebitTransaction: FundraiserDirectDebitTransaction? = null
)
