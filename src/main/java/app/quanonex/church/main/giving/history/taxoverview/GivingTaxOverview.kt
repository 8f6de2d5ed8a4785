package app.quanonex.church.main.giving.history.taxoverview

import app.quanonex.church.donkey.DonkeyView

/**
 * The view of the tax overview page: what was given in the tax overview year.
 */
interface GivingTaxOverview : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    interface DataSource {
        fun hasDirectDebitTransactions(): Boolean
        fun taxOverviewYear(): Int
        fun totalTaxAmount(): Double
    }

    interface Delegate {
        fun onBackButtonClicked()
    }
}
