/*
 * Contract between the payment method selection page and its controller: the view pulls its state
 * and the rows to draw from DataSource, reports back, continue and row taps to Delegate, and is
 * sent back through navigateBack.
 */
package app.quanonex.church.main.giving.paymentMethods.select

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodViewModel

interface SelectPaymentMethodView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Read once by the controller at construction; the implementation returns null on later calls.
     */
    fun getParameters(): SelectPaymentMethodParameters?

    fun navigateBack()

    interface DataSource {
        val isLoading: Boolean
        fun canContinue(): Boolean
        fun hasContinueButton(): Boolean
        fun isContinuing(): Boolean
        fun transitionType(): TransitionType
        // Different row kinds arrive through this one list; ShowMoreProvidersViewModel is one of
        // them.
        fun viewModels(): List<PaymentMethodViewModel>
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
        fun onViewModelSelected(viewModel: PaymentMethodViewModel)
    }
}
