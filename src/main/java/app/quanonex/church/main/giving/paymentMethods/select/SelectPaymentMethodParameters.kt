package app.quanonex.church.main.giving.paymentMethods.select

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.main.giving.transaction.LocalTransaction

/**
 * With a transaction the page gets a continue button that starts it with the chosen payment
 * method; without one the page closes as soon as a method is chosen.
 */
data class SelectPaymentMethodParameters(
    val transitionType: TransitionType,
    val transaction: LocalTransaction? = null
)
