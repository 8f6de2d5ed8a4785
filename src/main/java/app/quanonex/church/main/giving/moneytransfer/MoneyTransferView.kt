package app.quanonex.church.main.giving.moneytransfer

import app.quanonex.church.authorizewithpin.AuthorizeWithPinView
import app.quanonex.church.model.PaymentStatus

interface MoneyTransferView : AuthorizeWithPinView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Read once by the controller at construction; the implementation returns null on later reads.
     */
    val parameters: MoneyTransferParameters?

    /**
     * Set when the payment page of an external provider returned to the app.
     */
    val externalTransactionKey: String?
    val fundraiserId: String?

    /**
     * What the button at the bottom of the page does.
     */
    enum class MoneyTransferNextStep {
        CLOSE, PROTECT_BALANCE, TRY_AGAIN
    }

    interface DataSource {
        val isLoading: Boolean
        val isErrorOccurred: Boolean
        fun nextStep(): MoneyTransferNextStep
        fun paymentStatus(): PaymentStatus?
        fun viewModel(): MoneyTransferViewModel?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onNextStepButtonClicked()
    }
}
