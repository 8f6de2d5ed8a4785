/*
 * Shows a list of payment-method rows, each row a PaymentMethodViewModel subtype, by acting as its
 * own BetterRecyclerView data source and delegate. The numberOfRows and viewTypeForRow methods
 * read the private viewModels list, viewHolderForItemView maps each layout ID back to a holder,
 * and the two prepareViewHolderForDisplay overloads bind rows. Updates go through
 * notifyDataChanged, which diffs a snapshot of the current list against the new one with
 * DiffCallback. The companion updateViewModels is the only code shown that changes the list's
 * contents. Taps are passed to onViewModelSelected.
 */
package app.quanonex.church.main.giving.paymentMethods

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Change

/**
 * A [BetterRecyclerView] displaying items of type [PaymentMethodViewModel].
 */
class PaymentMethodRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BetterRecyclerView(context, attrs, defStyleAttr), BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    // Properties

    private val viewModels = mutableListOf<PaymentMethodViewModel>()

    /**
     * Called with the tapped row's view model; while null, taps do nothing.
     */
    var onViewModelSelected: ((viewModel: PaymentMethodViewModel) -> Unit)? = null

    /**
     * Registers itself so that BetterRecyclerView asks these overrides for counts, view types,
     * holders and binding.
     */
    init {
        dataSource = this
        delegate = this
    }

    // <statics>

    /**
     * A [BetterDiffCallback] implementation that supports data of type [PaymentMethodViewModel].
     */
    class DiffCallback(oldList: List<PaymentMethodViewModel>, newList: List<PaymentMethodViewModel>) :
        BetterDiffCallback<PaymentMethodViewModel>(oldList, newList) {

        /**
         * Identity is by kind: item and show-more rows match on their payment method's type, and
         * provider rows match on provider id. Rows of different kinds never match, so a row
         * turning from an item into a provider is seen as a remove plus an insert.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldViewModel = oldList.getOrNull(oldItemPosition)
            val newViewModel = newList.getOrNull(newItemPosition)

            return when {
                oldViewModel is PaymentMethodItemViewModel && newViewModel is PaymentMethodItemViewModel -> oldViewModel.paymentMethod.type == newViewModel.paymentMethod.type
                oldViewModel is ShowMoreProvidersViewModel && newViewModel is ShowMoreProvidersViewModel -> oldViewModel.paymentMethod.type == newViewModel.paymentMethod.type
                oldViewModel is PaymentMethodProviderViewModel && newViewModel is PaymentMethodProviderViewModel -> oldViewModel.paymentMethodProvider.id == newViewModel.paymentMethodProvider.id
                else -> false
            }
        }

        /**
         * Relies on the view models' equals, so any changed field makes RecyclerView rebind the
         * row.
         */
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldViewModel = oldList.getOrNull(oldItemPosition)
            val newViewModel = newList.getOrNull(newItemPosition)

            return oldViewModel == newViewModel
        }

        /**
         * The Change carries both versions so the payload overload of prepareViewHolderForDisplay
         * can rebind the row from the new version.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldViewModel = oldList.getOrNull(oldItemPosition) ?: return null
            val newViewModel = newList.getOrNull(newItemPosition) ?: return null

            return Change(oldViewModel, newViewModel)
        }

    }

    // </statics>

    // <users>

    /**
     * Convenience method for updating the data displayed in this [PaymentMethodRecyclerView] instance.
     */
    fun notifyDataChanged(newViewModels: List<PaymentMethodViewModel>) {
        // toList takes a copy, so the diff still sees the old rows even after viewModels is
        // cleared and refilled.
        val diffCallback = DiffCallback(viewModels.toList(), newViewModels)

        // Built before the diff starts and invoked only from the completion lambda passed to
        // notifyDataSetChanged.
        val updateViewModels = PaymentMethodsDispatchFunction(this, newViewModels, 0)
        notifyDataSetChanged(diffCallback) {
            updateViewModels.invoke()
        }
    }

    // </users>

    // <BetterRecyclerView.DataSource>

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    /**
     * The layout resource ID doubles as the view type, so viewHolderForItemView can switch on the
     * same values. An unknown or out-of-range row falls back to the payment-method layout.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        val viewModel = viewModels.getOrNull(position)

        return when (viewModel) {
            is PaymentMethodItemViewModel -> R.layout.row_payment_method
            is PaymentMethodProviderViewModel -> R.layout.row_payment_method_provider
            is ShowMoreProvidersViewModel -> R.layout.row_show_more_providers
            else -> R.layout.row_payment_method
        }
    }

    // </BetterRecyclerView.DataSource>

    // <BetterRecyclerView.Delegate>

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView, itemView: View, @LayoutRes viewType: Int
    ): BetterViewHolder {
        return when (viewType) {
            R.layout.row_payment_method -> PaymentMethodRowViewHolder(itemView)
            R.layout.row_payment_method_provider -> PaymentMethodProviderRowViewHolder(itemView)
            // The show-more row has no bound data, so a plain holder is enough and neither prepare
            // overload binds it.
            R.layout.row_show_more_providers -> BetterViewHolder(itemView)
            else -> PaymentMethodRowViewHolder(itemView)
        }
    }

    /**
     * A holder of the wrong type, or a row with no view model at this position, is left unbound.
     */
    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int
    ) {
        val viewModel = viewModels.getOrNull(position)

        when (viewModel) {
            is PaymentMethodItemViewModel -> if (viewHolder is PaymentMethodRowViewHolder) viewHolder.updateWith(viewModel)
            is PaymentMethodProviderViewModel -> if (viewHolder is PaymentMethodProviderRowViewHolder) viewHolder.updateWith(viewModel)
            else -> {}
        }
    }

    /**
     * Only the last payload is used, so when several Changes are merged for one row, the newest
     * version is the one bound.
     */
    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val change: Change<*> = payloads.lastOrNull() as Change<*>
        val viewModel = change.newData as PaymentMethodViewModel

        when (viewModel) {
            is PaymentMethodItemViewModel -> if (viewHolder is PaymentMethodRowViewHolder) viewHolder.updateWith(viewModel)
            is PaymentMethodProviderViewModel -> if (viewHolder is PaymentMethodProviderRowViewHolder) viewHolder.updateWith(viewModel)
            else -> {}
        }
    }

    /**
     * Out-of-range positions are ignored, so a tap that arrives during an update can't index past
     * the list.
     */
    override fun onRowSelected(
        recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int
    ) {
        viewModels.getOrNull(position)?.let { onViewModelSelected?.invoke(it) }
    }

    // </BetterRecyclerView.Delegate>

    companion object {

        /**
         * Replaces the rows of [recyclerView] with [newViewModels].
         */
        @JvmStatic
        fun updateViewModels(recyclerView: PaymentMethodRecyclerView, newViewModels: List<PaymentMethodViewModel>) {
            // Clears and refills the same list object, so the snapshot held by a running
            // DiffCallback is not affected.
            recyclerView.viewModels.clear()
            recyclerView.viewModels.addAll(newViewModels)
        }
    }

}
