/*
 * Holds the new balance, the charity donations and a total amount for a money transfer tagged as
 * updating the balance and donating to charities.
 */
package app.quanonex.church.main.giving.moneytransfer

data class UpdateBalanceAndDonateToCharitiesViewModel(
    val newBalanceAmount: Double,
    val donations: List<DonateToCharityTransaction>,
    val totalAmount: Double
) : MoneyTransferViewModel(MoneyTransferType.UPDATE_BALANCE_AND_DONATE_TO_CHARITIES)
