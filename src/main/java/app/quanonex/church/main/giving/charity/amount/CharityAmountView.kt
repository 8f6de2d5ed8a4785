/*
 * Declares the contract of a page where an amount is given to a charity. The page reads its amount
 * text, the charity and whether confirm is possible from dataSource. It reports the new amount and
 * button taps to delegate, and opens the charity detail page through navigateToCharityDetailPage.
 */
package app.quanonex.church.main.giving.charity.amount

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Charity
import java.text.DecimalFormat

interface CharityAmountView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource {

        fun amountAsString(): String

        fun canConfirm(): Boolean

        fun charity(): Charity?

        fun decimalFormat(): DecimalFormat

        fun decimalSeparator(): Char

        /**
         * Returns the text the amount field keeps: the input when it is accepted, otherwise the
         * last accepted input.
         */
        fun validateAmountInput(amountInput: String): String

    }

    interface Delegate {

        /**
         * Receives the amount as a number, while the page shows text from amountAsString and
         * validateAmountInput.
         */
        fun onAmountChanged(amount: Double)

        fun onBackButtonClicked()

        fun onConfirmButtonClicked()

        fun onInformationButtonClicked()

    }

    fun navigateBack()

    fun navigateToCharityDetailPage(controllerPreparationHandler: (Any) -> Unit)

}
