/*
 * Pairs a balance amount with a list of charity donations in one transaction, typed
 * UPDATE_BALANCE_AND_DONATE_TO_CHARITIES.
 */
package app.quanonex.church.main.giving.transaction

import app.quanonex.church.model.CharityDonation

data class LocalUpdateBalanceAndDonateToCharitiesTransaction(
    val amount: Double,
    val charityDonations: List<CharityDonation>
) : LocalTransaction(LocalTransactionType.UPDATE_BALANCE_AND_DONATE_TO_CHARITIES)
