package app.quanonex.church.main.giving.paymentMethods

import app.quanonex.church.model.SelectedPaymentMethod

/**
 * A row of a [PaymentMethodRecyclerView]: a payment method, one of its providers, or the row that
 * shows the rest of a method's providers.
 */
sealed class PaymentMethodViewModel

/**
 * Converts a [PaymentMethodViewModel] into a [SelectedPaymentMethod] instance (if possible).
 */
fun PaymentMethodViewModel.toSelectedPaymentMethod(): SelectedPaymentMethod? {
    // Only item and provider rows map to a selection. Any other row yields null.
    return when (this) {
        is PaymentMethodItemViewModel -> SelectedPaymentMethod(paymentMethod = paymentMethod, provider = null)
        is PaymentMethodProviderViewModel -> SelectedPaymentMethod(paymentMethod = paymentMethod, provider = paymentMethodProvider)
        else -> null
    }
}
