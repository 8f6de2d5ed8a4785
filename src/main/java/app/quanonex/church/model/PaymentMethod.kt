/*
 * Describes a payment option with optional transaction costs and sub-providers, and tells whether
 * it is the current selection.
 */
package app.quanonex.church.model

data class PaymentMethod(
    val type: String,
    val name: String,
    val iconImageUrl: String,
    val transactionCostsAmount: Double?,
    val transactionCostsPercentage: Double?,
    val providers: List<PaymentMethodProvider>?,
) {
    fun getFormattedTransactionCosts(): String? {
        return formatTransactionCosts(transactionCostsAmount, transactionCostsPercentage)
    }

    fun isSelected(selectedPaymentMethod: SelectedPaymentMethod?): Boolean {
        // When the selection names a provider, that provider is highlighted instead of this
        // method, so the method reports false. A null selection also gives false.
        if (selectedPaymentMethod?.provider != null) {
            return false
        }
        return selectedPaymentMethod?.paymentMethod == this
    }
}
