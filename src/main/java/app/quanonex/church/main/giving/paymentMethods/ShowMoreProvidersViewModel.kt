package app.quanonex.church.main.giving.paymentMethods

import app.quanonex.church.model.PaymentMethod

/**
 * The row below the first providers of a collapsed payment method; tapping it shows all of them.
 */
data class ShowMoreProvidersViewModel(
    val paymentMethod: PaymentMethod
) : PaymentMethodViewModel()
