/*
 * Declares the giving history page. GivingHistoryController sets itself as dataSource and delegate
 * when it is built and calls notifyDataChanged after loads, so the view reads isLoading and
 * viewModels again.
 */
package app.quanonex.church.main.giving.history

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView

interface GivingHistoryView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Read once by the controller at construction; the implementation returns null on later reads.
     */
    val parameters: GivingHistoryParameters?

    fun navigateBack()
    fun navigateToGivingTaxOverviewPage()

    interface DataSource {
        // True only during a full refresh, not while a next page loads.
        val isLoading: Boolean
        fun transitionType(): TransitionType
        fun viewModels(): List<GivingHistoryViewModel>
    }

    interface Delegate {
        fun onBackButtonClicked()
        /**
         * Does nothing while a load runs, or when the repository has no cursor for a next page.
         */
        fun onLoadMore()
        fun onRefreshData()
        fun onTaxOverviewButtonClicked()
    }
}
