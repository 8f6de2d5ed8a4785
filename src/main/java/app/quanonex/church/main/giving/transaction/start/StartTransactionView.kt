package app.quanonex.church.main.giving.transaction.start

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodViewModel

interface StartTransactionView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Read once by the controller at construction; the implementation returns null on later calls.
     */
    fun getParameters(): StartTransactionParameters?

    fun navigateBack()

    /**
     * The two ways to give: top up the balance first, or give once with an external payment method.
     */
    enum class DonationType {
        GIVE_ONCE, TOP_UP_BALANCE_AND_GIVE
    }

    interface DataSource {
        fun isLoading(): Boolean
        fun isStartingTransaction(): Boolean
        fun minimumTransactionCosts(): String?
        fun paymentMethodViewModels(): List<PaymentMethodViewModel>
        fun selectedDonationType(): DonationType
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
        fun onMoreInfoButtonClicked()
        fun onPaymentMethodViewModelSelected(viewModel: PaymentMethodViewModel)
        fun onTopUpBalanceAndGiveSelected()
    }
}
