package app.quanonex.church.main.giving.history

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

/**
 * The giving history is held by the GivingRepository; this controller loads its pages and maps the
 * rows for the view.
 */
class GivingHistoryController(
    private val view: GivingHistoryView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), GivingHistoryView.DataSource, GivingHistoryView.Delegate {

    private var parameters: GivingHistoryParameters? = view.parameters

    override var isLoading: Boolean = false
        private set

    /**
     * Set while a next page loads; the view keeps showing the rows it has.
     */
    private var isLoadingMore = false

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region Loading

    /**
     * Loads the first page again, with the balance and the tax overview shown in the first row.
     */
    private fun refresh() {
        if (isLoading) return
        isLoading = true
        view.notifyDataChanged()
        launchWithSupervisorScope {
            try {
                givingRepository.getGivingHistoryIfPossible(isForceRefresh = true)
                givingRepository.getGivingHistoryTaxes()
                givingRepository.getBalance()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            } finally {
                isLoading = false
                view.notifyDataChanged()
            }
        }
    }

    private fun loadMore() {
        // Without a cursor the last page has been loaded.
        val nextFrom = givingRepository.historyNextFrom ?: return
        if (isLoading || isLoadingMore) return
        isLoadingMore = true
        launchWithSupervisorScope {
            try {
                givingRepository.getGivingHistoryIfPossible(from = nextFrom)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            } finally {
                isLoadingMore = false
                view.notifyDataChanged()
            }
        }
    }

    // endregion

    // region GivingHistoryView.DataSource

    override fun transitionType(): TransitionType = parameters?.transitionType ?: TransitionType.PUSH

    /**
     * Empty until a payment is known, so the page shows its empty state. Otherwise the balance and
     * tax row comes first, then the payments in the order the server sent them, then the last row.
     */
    override fun viewModels(): List<GivingHistoryViewModel> {
        val historyRows = givingRepository.historyRows
        if (historyRows.isEmpty()) return emptyList()

        val balanceAndTaxViewModel = GivingHistoryBalanceAndTaxViewModel(
            balance = givingRepository.balance ?: 0.0,
            totalTaxAmount = givingRepository.totalTaxAmount,
            taxOverviewYear = givingRepository.taxOverviewYear,
            mustShowDirectDebitTaxesWarning = givingRepository.mustShowDirectDebitTaxesWarning,
        )
        return listOf(balanceAndTaxViewModel) +
            historyRows.map { it.toGivingHistoryTransactionViewModel() } +
            GivingHistoryLastItemViewModel(nextFrom = givingRepository.historyNextFrom)
    }

    // endregion

    // region GivingHistoryView.Delegate

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onLoadMore() {
        loadMore()
    }

    override fun onRefreshData() {
        refresh()
    }

    override fun onTaxOverviewButtonClicked() {
        view.navigateToGivingTaxOverviewPage()
    }

    // endregion

    // region DonkeyController

    override fun onViewCreate() {
        super.onViewCreate()
        refresh()
    }

    override fun onViewResume() {
        super.onViewResume()
        // The tax overview page may have changed whether the direct debit warning shows.
        view.notifyDataChanged()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        var restoredParameters: GivingHistoryParameters? = null
        if (bundle.containsKey("parameters")) {
            val json = bundle.getString("parameters", null)
            if (json != null) {
                try {
                    restoredParameters = getMoshi().adapter(GivingHistoryParameters::class.java).fromJson(json)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        }
        parameters = restoredParameters
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val parameters = parameters
        val bundle = state.bundle
        if (parameters == null) {
            bundle.remove("parameters")
            return
        }
        bundle.putString("parameters", getMoshi().adapter(GivingHistoryParameters::class.java).toJson(parameters))
    }

    // endregion
}
