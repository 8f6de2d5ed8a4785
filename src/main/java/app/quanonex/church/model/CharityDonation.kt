/*
 * Pairs a donation amount with the charity that receives it.
 */
package app.quanonex.church.model

data class CharityDonation(
    val amount: Double,
    val charity: Charity
)
