/*
 * Describes one provider within a payment method, with its own transaction costs. It counts as
 * selected when the selection's provider equals it under data-class equality.
 */
package app.quanonex.church.model

data class PaymentMethodProvider(
    val id: String,
    val name: String,
    val transactionCostsAmount: Double?,
    val transactionCostsPercentage: Double?,
) {
    fun getFormattedTransactionCosts(): String? {
        return formatTransactionCosts(transactionCostsAmount, transactionCostsPercentage)
    }

    fun isSelected(selectedPaymentMethod: SelectedPaymentMethod?): Boolean {
        return selectedPaymentMethod?.provider == this
    }
}
