package app.quanonex.church.main.giving.transaction.enteramount

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.SelectedPaymentMethod
import java.text.DecimalFormat

interface EnterTransactionAmountView : DonkeyView {

    /**
     * Both hooks are nullable, so either may be unset when the view renders or reports actions.
     */
    var dataSource: DataSource?
    var delegate: Delegate?

    val parameters: EnterTransactionAmountParameters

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
        fun transitionType(): TransitionType
        // Takes raw input that may be null and may itself return null, so callers must handle
        // both.
        fun validateAmountInput(amountInput: String?): String?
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
