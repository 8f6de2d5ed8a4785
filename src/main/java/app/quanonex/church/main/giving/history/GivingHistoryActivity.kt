/*
 * Shows a pull-to-refresh, paged list of giving history rows: one balance-and-tax row, transaction
 * rows and a trailing last-item row. The activity is a passive view. It reads loading state and
 * view models from dataSource and forwards refresh, load-more, back and tax-overview taps to
 * delegate. updateUI pulls the current state, toggles the spinner and empty state, and diffs the
 * new view models against the held list. That held list then backs the recycler's row count, view
 * types and binding. Launch parameters arrive as a JSON string extra that can be read only once.
 */
package app.quanonex.church.main.giving.history

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EndlessScrollListener
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.navigationIcon
import app.quanonex.church.common.ui.transition.reversed
import app.quanonex.church.databinding.ActivityGivingHistoryBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.history.taxoverview.GivingTaxOverviewActivity
import app.quanonex.church.main.giving.history.viewholders.GivingHistoryBalanceAndTaxRowViewHolder
import app.quanonex.church.main.giving.history.viewholders.GivingHistoryLastItemRowViewHolder
import app.quanonex.church.main.giving.history.viewholders.GivingHistoryTransactionRowViewHolder

class GivingHistoryActivity :
    DonkeyBaseActivity(),
    GivingHistoryView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    private lateinit var binding: ActivityGivingHistoryBinding

    /**
     * Both are lateinit and must be assigned before onCreate, because transitionType and updateUI
     * read dataSource there; an earlier read throws UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: GivingHistoryView.DataSource
    override lateinit var delegate: GivingHistoryView.Delegate

    private val transitionType: TransitionType
        get() = dataSource.transitionType()

    /**
     * Backing list for the recycler; it changes only inside the notifyDataSetChanged block in
     * updateRecyclerView, so row count and binding always follow it.
     */
    private val viewModels: MutableList<GivingHistoryViewModel> = mutableListOf()

    private fun updateRecyclerView(newViewModels: List<GivingHistoryViewModel>) {
        // The old side is a toList snapshot because the live list is cleared and refilled in the
        // block below, which must not alter what the diff compares against.
        val diff = DiffCallback(
            oldItems = viewModels.toList(),
            newItems = newViewModels
        )
        // An empty list hides the recycler entirely.
        binding.givingHistoryRecyclerView.isVisible = newViewModels.isNotEmpty()
        binding.givingHistoryRecyclerView.notifyDataSetChanged(diff) {
            viewModels.clear()
            viewModels.addAll(newViewModels)
        }
    }

    // region navigation

    override fun navigateBack() {
        // Leaves with the reversed form of the transition this page was opened with.
        finish(transitionType.reversed())
    }

    override fun navigateToGivingTaxOverviewPage() {
        // The tax overview always opens with a push, whatever transition opened this page.
        startActivity(GivingTaxOverviewActivity::class, transitionType = TransitionType.PUSH)
    }

    // endregion

    // Parses the parameters passed as JSON in the intent extras and removes them afterwards
    override val parameters: GivingHistoryParameters?
        get() {
            val intent = intent ?: return null
            val json = intent.extras?.getString("parameters")
            var parameters: GivingHistoryParameters? = null
            if (json != null) {
                // A malformed or mistyped payload is caught and printed, leaving parameters null.
                try {
                    parameters = moshi.adapter(GivingHistoryParameters::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs even when the extra was missing or failed to parse, so only the first read can
            // yield parameters and every later read returns null.
            intent.removeExtra("parameters")
            return parameters
        }

    // region rows

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int = viewModels.size

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // An out-of-range position, or a holder whose class does not match its view model, is
        // skipped without binding.
        val viewModel = viewModels.getOrNull(position) ?: return
        when (viewModel) {
            is GivingHistoryBalanceAndTaxViewModel -> {
                if (viewHolder !is GivingHistoryBalanceAndTaxRowViewHolder) return
                // The tax button callback is reassigned on each bind, so a reused holder always
                // calls the current delegate.
                viewHolder.onTaxOverViewButtonClicked = delegate::onTaxOverviewButtonClicked
                viewHolder.updateWith(viewModel)
            }

            is GivingHistoryTransactionViewModel -> {
                if (viewHolder !is GivingHistoryTransactionRowViewHolder) return
                viewHolder.updateWith(viewModel)
            }

            is GivingHistoryLastItemViewModel -> {
                if (viewHolder !is GivingHistoryLastItemRowViewHolder) return
                viewHolder.updateWith(viewModel)
            }
        }
    }

    /**
     * Identity rules: any balance-and-tax row matches another, transactions match by key and the
     * last row matches by nextFrom, so a last row with a new nextFrom counts as a new item; rows
     * of different kinds never match.
     */
    class DiffCallback(
        private var oldItems: List<GivingHistoryViewModel>,
        private var newItems: List<GivingHistoryViewModel>,
    ) : BetterDiffCallback<GivingHistoryViewModel>(oldItems, newItems) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return false
            val newItem = newItems.getOrNull(newItemPosition) ?: return false
            return when {
                oldItem is GivingHistoryBalanceAndTaxViewModel && newItem is GivingHistoryBalanceAndTaxViewModel -> true
                oldItem is GivingHistoryTransactionViewModel && newItem is GivingHistoryTransactionViewModel -> oldItem.key == newItem.key
                oldItem is GivingHistoryLastItemViewModel && newItem is GivingHistoryLastItemViewModel -> oldItem.nextFrom == newItem.nextFrom
                else -> false
            }
        }

        /**
         * Contents compare with equals; two out-of-range positions both give null and count as the
         * same.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val o = oldItems.getOrNull(oldItemPosition)
            val n = newItems.getOrNull(newItemPosition)
            return o == n
        }
    }

    /**
     * View types are the layout resource IDs returned by viewTypeForRow; any other ID falls back
     * to the last-item holder.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder = when (viewType) {
        R.layout.view_holder_giving_history_balance_and_tax_row -> GivingHistoryBalanceAndTaxRowViewHolder(itemView)
        R.layout.view_holder_giving_history_last_item_row -> GivingHistoryLastItemRowViewHolder(itemView)
        R.layout.view_holder_giving_history_transaction_row -> GivingHistoryTransactionRowViewHolder(itemView)
        else -> GivingHistoryLastItemRowViewHolder(itemView)
    }

    /**
     * An out-of-range position also maps to the last-item layout, matching the holder fallback
     * above.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int = when (viewModels.getOrNull(position)) {
        is GivingHistoryBalanceAndTaxViewModel -> R.layout.view_holder_giving_history_balance_and_tax_row
        is GivingHistoryTransactionViewModel -> R.layout.view_holder_giving_history_transaction_row
        else -> R.layout.view_holder_giving_history_last_item_row
    }

    // endregion

    override fun onCreate() {
        super.onCreate()

        binding = ActivityGivingHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // transitionType reads dataSource, so the toolbar icon depends on dataSource already being
        // set.
        initialiseToolbar(transitionType.navigationIcon(), getString(R.string.giving_history_activity_title))
        navigationBarColor = color(com.google.android.material.R.color.m3_sys_color_dynamic_dark_surface_container_low)
        binding.givingHistorySwipeToRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        // endlessScrollListener is declared further down but initialised at construction, so it
        // exists here.
        binding.givingHistoryRecyclerView.addOnScrollListener(endlessScrollListener)
        binding.givingHistoryRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        binding.givingHistoryRecyclerView.dataSource = this
        binding.givingHistoryRecyclerView.delegate = this

        // The first render is not animated, so the initial state appears at once.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through the delegate, like the back press, instead of
        // finishing directly.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        // Back presses are forwarded to the delegate rather than finishing here; leaving happens
        // through navigateBack.
        delegate.onBackButtonClicked()
    }

    // region pull to refresh

    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() {
            delegate.onLoadMore()
        }
    }

    private fun onRefreshRequested() {
        delegate.onRefreshData()
        // The scroll listener is reset on every pull to refresh, so paging starts over with the
        // reloaded list.
        endlessScrollListener.resetState()
    }

    // endregion

    // region ui updating

    override fun updateUI(animated: Boolean) {
        // The layout transition runs only while no rows are shown, and it excludes the recycler's
        // children, whose changes are left to the diff.
        if (animated && viewModels.isEmpty()) {
            beginDelayedTransition(
                transition = ParallelAutoTransition()
                    .excludeChildren(binding.givingHistoryRecyclerView, true)
            )
        }

        val isLoading = dataSource.isLoading
        // Read before any visibility changes below, so it reflects what is on screen now.
        val isEmptyViewVisible = binding.givingHistoryEmptyStateContainer.visibility == View.VISIBLE
        // This local shadows the field; the field changes only through updateRecyclerView.
        val viewModels = dataSource.viewModels()

        binding.givingHistorySwipeToRefreshLayout.update(isLoading = isLoading)
        // Example: loading with no rows and the empty state hidden keeps it hidden and shows the
        // spinner. Loading with no rows while the empty state is already visible keeps it and
        // hides the spinner. Not loading with no rows shows the empty state.
        binding.givingHistoryEmptyStateContainer.isVisible = !(isLoading && !isEmptyViewVisible) && viewModels.isEmpty()
        binding.givingHistoryActivityIndicator.isVisible = isLoading && viewModels.isEmpty() && !isEmptyViewVisible
        updateRecyclerView(viewModels)
    }

    // endregion
}
