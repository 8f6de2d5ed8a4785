/*
 * Supplies the tax overview screen with its figures and handles its back navigation. On
 * construction it copies the total and the direct debit flag from the repository, then registers
 * itself as the view's data source and delegate; this must happen before the activity's onCreate
 * reads them. Those two values go into saved state and come back from it, while the year is read
 * from the repository on every call.
 */
package app.quanonex.church.main.giving.history.taxoverview

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

class GivingTaxOverviewController(
    private val view: GivingTaxOverview,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(
    view = view,
    sessionRepository = sessionRepository
), GivingTaxOverview.DataSource, GivingTaxOverview.Delegate {

    /**
     * A total missing from the repository becomes 0.0.
     */
    private var totalTaxAmount: Double = givingRepository.totalTaxAmount ?: 0.0
    private var hasDirectDebitTransactions: Boolean = givingRepository.hasDirectDebitTransactions

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        givingRepository.updateShownTaxOverviewYearIfNeeded()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        with (savedState.bundle) {
            // Keys absent from the bundle fall back to 0.0 and false, which replaces the values
            // copied from the repository at construction.
            totalTaxAmount = (if (containsKey("totalTaxAmount")) getDouble("totalTaxAmount") else null) ?: 0.0
            hasDirectDebitTransactions = (if (containsKey("hasDirectDebitTransactions")) {
                getBoolean("hasDirectDebitTransactions")
            } else {
                null
            }) ?: false
        }
    }

    override fun onViewSave(state: BetterBundle) {
        state.bundle.putDouble("totalTaxAmount", totalTaxAmount)
        state.bundle.putBoolean("hasDirectDebitTransactions", hasDirectDebitTransactions)
    }

    override fun hasDirectDebitTransactions(): Boolean {
        return hasDirectDebitTransactions
    }

    /**
     * The year is not kept in saved state, so it always reflects the repository's current value.
     */
    override fun taxOverviewYear(): Int {
        return givingRepository.taxOverviewYear
    }

    override fun totalTaxAmount(): Double {
        return totalTaxAmount
    }
}
