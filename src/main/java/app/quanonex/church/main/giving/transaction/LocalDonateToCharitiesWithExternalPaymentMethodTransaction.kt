/*
 * Carries a list of charity donations as one local transaction, with its type fixed to
 * DONATE_TO_CHARITIES_WITH_EXTERNAL_PAYMENT_METHOD.
 */
package app.quanonex.church.main.giving.transaction

import app.quanonex.church.model.CharityDonation

data class LocalDonateToCharitiesWithExternalPaymentMethodTransaction(
    val charityDonations: List<CharityDonation>
) : LocalTransaction(LocalTransactionType.DONATE_TO_CHARITIES_WITH_EXTERNAL_PAYMENT_METHOD)
