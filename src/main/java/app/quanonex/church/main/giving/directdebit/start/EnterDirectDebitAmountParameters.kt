package app.quanonex.church.main.giving.directdebit.start

import org.joda.time.DateTime

/**
 * Navigation parameters necessary to show the enter direct debit amount page.
 *
 * @property canDonateWithDirectDebit if the user can donate with a direct debit.
 * @property hasDirectDebitWithoutEndDate if the user has a direct debit with no set end date.
 * @property fundraiserId the fundraiser id.
 * @property fundraiserName the fundraiser name.
 * @property nextDirectDebitDate the next scheduled direct debit date.
 * @property numberOfDirectDebitTerms the number of direct debit terms.
 */
data class EnterDirectDebitAmountParameters(
    val canDonateWithDirectDebit: Boolean,
    val hasDirectDebitWithoutEndDate: Boolean,
    val fundraiserId: String,
    val fundraiserName: String,
    val nextDirectDebitDate: DateTime?,
    val numberOfDirectDebitTerms: Int?
)
