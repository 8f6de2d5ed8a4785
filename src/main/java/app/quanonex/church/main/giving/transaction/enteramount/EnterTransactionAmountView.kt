package app.quanonex.church.main.giving.transaction.enteramount

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.SelectedPaymentMethod
import java.text.DecimalFormat

interface EnterTransactionAmountView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Read once by the controller at construction; the implementation returns null on later reads.
     */
    val parameters: EnterTransactionAmountParameters?

    fun navigateBack()

    // region: -- DataSource --

    interface DataSource {
        fun amountAsString(): String
        fun canContinue(): Boolean
        // This is non-null, while the matching parameter field is nullable.
        fun canDonateWithDirectDebit(): Boolean
        fun decimalFormat(): DecimalFormat
        fun decimalSeparator(): Char
        fun donationAmount(): Double?
        fun fundraiserName(): String?
        fun hasFundraiser(): Boolean
        fun isLoading(): Boolean
        fun selectedPaymentMethod(): SelectedPaymentMethod?
        fun transitionType(): TransitionType?
        // Returns the input when it is accepted, otherwise the last accepted input.
        fun validateAmountInput(amountInput: String): String
    }

    // endregion

    // region: -- Delegate --

    interface Delegate {
        fun onAmountChanged(amount: Double)
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
        fun onInformationButtonClicked()
        fun onSelectPaymentMethodButtonClicked()
    }

    // endregion
}
