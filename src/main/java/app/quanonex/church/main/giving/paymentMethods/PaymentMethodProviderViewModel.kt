/*
 * Pairs a payment method with one of its providers, plus flags for showing transaction costs,
 * last-row spacing and selection.
 */
package app.quanonex.church.main.giving.paymentMethods

import app.quanonex.church.model.PaymentMethod
import app.quanonex.church.model.PaymentMethodProvider

data class PaymentMethodProviderViewModel(
    val paymentMethod: PaymentMethod,
    val paymentMethodProvider: PaymentMethodProvider,
    val showTransactionCosts: Boolean,
    val isLastItem: Boolean,
    val isSelected: Boolean
) : PaymentMethodViewModel()
