/*
 * Holds a payment method row's state: whether it has a top divider, whether it shows transaction
 * costs, and whether it can be selected and is selected.
 */
package app.quanonex.church.main.giving.paymentMethods

import app.quanonex.church.model.PaymentMethod

data class PaymentMethodItemViewModel(
    val paymentMethod: PaymentMethod,
    val hasTopDivider: Boolean,
    val showTransactionCosts: Boolean,
    val isSelectable: Boolean,
    val isSelected: Boolean
) : PaymentMethodViewModel()
