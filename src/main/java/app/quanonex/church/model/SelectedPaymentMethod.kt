package app.quanonex.church.model

/**
 * The payment method chosen for top-ups and donations; provider is the chosen bank or issuer, if
 * the method has providers.
 */
data class SelectedPaymentMethod(
    val paymentMethod: PaymentMethod,
    val provider: PaymentMethodProvider? = null
) {
    val name: String
        get() = provider?.name ?: paymentMethod.name

    val formattedTransactionCosts: String?
        get() = provider?.getFormattedTransactionCosts() ?: paymentMethod.getFormattedTransactionCosts()
}
