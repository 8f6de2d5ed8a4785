/*
 * Holds the charity donations passed into the start-transaction screen.
 */
package app.quanonex.church.main.giving.transaction.start

import app.quanonex.church.model.CharityDonation

data class StartTransactionParameters(
    val charityDonations: List<CharityDonation>,
)
