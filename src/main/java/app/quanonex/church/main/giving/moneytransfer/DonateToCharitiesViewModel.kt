/*
 * Holds the charity donations behind a charities money transfer.
 */
package app.quanonex.church.main.giving.moneytransfer

data class DonateToCharitiesViewModel(val donations: List<DonateToCharityTransaction>) :
    MoneyTransferViewModel(MoneyTransferType.DONATE_TO_CHARITIES)
