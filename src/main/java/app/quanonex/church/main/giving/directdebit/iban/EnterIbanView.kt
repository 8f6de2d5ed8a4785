/*
 * Contract between the IBAN entry screen and its controller: the screen pulls banks, IBAN,
 * fundraiser name and continue state through DataSource and reports typing and taps through
 * Delegate.
 */
package app.quanonex.church.main.giving.directdebit.iban

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Bank

interface EnterIbanView : DonkeyView {

    val parameters: EnterIbanParameters?

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    interface DataSource {
        fun banks(): List<Bank>
        fun canContinue(): Boolean
        fun fundraiserName(): String?
        fun iban(): String
    }

    interface Delegate {
        fun onIbanChanged(value: String)
        fun onContinueButtonClicked()
        fun onBackButtonButtonClicked()
    }
}
