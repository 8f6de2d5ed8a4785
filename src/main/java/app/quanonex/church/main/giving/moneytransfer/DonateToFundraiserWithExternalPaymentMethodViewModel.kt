/*
 * Money transfer data for a fundraiser donation paid by an external method.
 */
package app.quanonex.church.main.giving.moneytransfer

data class DonateToFundraiserWithExternalPaymentMethodViewModel(
    val name: String,
    val amount: Double
) : MoneyTransferViewModel(MoneyTransferType.DONATE_TO_FUNDRAISER_WITH_EXTERNAL_PAYMENT_METHOD)
