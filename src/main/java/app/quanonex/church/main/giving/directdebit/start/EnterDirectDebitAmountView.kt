/*
 * Contract between the amount page and its controller. The view provides its navigation parameters
 * and navigation calls, reads what it shows through DataSource, and reports user actions through
 * Delegate.
 */
package app.quanonex.church.main.giving.directdebit.start

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanParameters
import java.text.DecimalFormat

interface EnterDirectDebitAmountView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    val parameters: EnterDirectDebitAmountParameters?

    fun navigateBack()
    fun navigateToEnterIbanPage(parameters: EnterIbanParameters)

    interface DataSource {
        fun amountAsString(): String
        fun canContinue(): Boolean
        fun decimalFormat(): DecimalFormat
        fun decimalSeparator(): Char
        fun fundraiserName(): String?
        fun hasDirectDebitWithoutEndDate(): Boolean
        fun numberOfTerms(): Int
        fun totalAmountAsString(): String

        /**
         * Validates an amount input.
         *
         * @param amountInput the amount input to validate.
         *
         * @return the validated input, or the current input if validation fails.
         */
        fun validateAmountInput(amountInput: String): String
    }

    interface Delegate {
        /**
         * The controller stores the amount and calls the view's data-changed notification, so
         * implementations should re-read the DataSource values afterwards.
         */
        fun onAmountChanged(amount: Double)
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
        fun onInfoButtonClicked()
    }
}
