/*
 * Carries the optional inputs for the amount-entry screen; each field defaults to null or an empty
 * list, so callers set only the ones that apply.
 */
package app.quanonex.church.main.giving.transaction.enteramount

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.model.CharityDonation
import org.joda.time.DateTime

/**
 * A nullable canDonateWithDirectDebit keeps "not given" distinct from an explicit false.
 */
data class EnterTransactionAmountParameters(
    val canDonateWithDirectDebit: Boolean? = null,
    val charityDonations: List<CharityDonation> = emptyList(),
    val fundraiserId: String? = null,
    val fundraiserName: String? = null,
    val nextDirectDebitDate: DateTime? = null,
    val transitionType: TransitionType? = null
)
