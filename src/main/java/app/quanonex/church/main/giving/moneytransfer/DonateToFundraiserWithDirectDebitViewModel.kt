/*
 * Money transfer data for a direct-debit fundraiser donation. The number of terms can be null, but
 * the next debit date cannot.
 */
package app.quanonex.church.main.giving.moneytransfer

import org.joda.time.DateTime

data class DonateToFundraiserWithDirectDebitViewModel(
    val name: String,
    val amount: Double,
    val numberOfDirectDebitTerms: Int?,
    val nextDirectDebitDate: DateTime
) : MoneyTransferViewModel(MoneyTransferType.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT)
