/*
 * Shows the groups in the user's church as a nested list of group cards, plus a create-group item.
 * The row holder acts as the inner list's data source and delegate. It keeps its own copy of the
 * items and uses it to answer row counts, view types, binding and selection. updateWith diffs the
 * old items against the new ones. For group items, the diff produces a Change payload, so the
 * payload bind refreshes only the fields that differ. Taps are passed up through three optional
 * callbacks: create group, group selected and access button.
 */
package app.quanonex.church.discover.viewholders

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowDiscoverGroupsBinding
import app.quanonex.church.discover.CreateGroupViewModel
import app.quanonex.church.discover.DiscoverGroupViewModel
import app.quanonex.church.discover.DiscoverGroupsViewModel
import app.quanonex.church.discover.DiscoverItemViewModel
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.wordUsedForChurch

class DiscoverGroupsRowViewHolder(val itemView: View) : BetterViewHolder(itemView),
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    private val binding: RowDiscoverGroupsBinding = RowDiscoverGroupsBinding.bind(itemView)
    /**
     * The single source the data source and delegate methods read from. It is only replaced as a
     * whole, through replaceViewModels.
     */
    private val viewModels: MutableList<DiscoverItemViewModel> = mutableListOf()

    // ===============================================
    // CALLBACKS
    // ===============================================

    var onAccessButtonClicked: ((Group) -> Unit)? = null
    var onCreateGroupButtonClicked: (() -> Unit)? = null
    var onGroupSelected: ((Group) -> Unit)? = null

    // ===============================================
    // INIT
    // ===============================================

    init {
        setupSubViews()
    }

    private fun setupSubViews() {
        // Makes this holder both data source and delegate. Every row the inner list asks for is
        // then answered from viewModels, and row taps arrive in onRowSelected.
        binding.recyclerView.initialiseStaggered(2, dp(8))
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this
    }

    // ===============================================
    // UPDATE
    // ===============================================

    fun updateWith(viewModel: DiscoverGroupsViewModel) {
        val discoverItemViewModels: List<DiscoverItemViewModel> = viewModel.discoverItemViewModels

        // The header names the church using the word for the current appType.
        binding.textView.text = getString(
            R.string.discover_groups_in_your_church, viewModel.appType.wordUsedForChurch(resources)
        )
        // The old list is copied with toList so the diff keeps a fixed snapshot even though
        // replaceViewModels clears and refills the backing list. The block that swaps in the new
        // items is handed to notifyDataSetChanged together with the diff.
        binding.recyclerView.notifyDataSetChanged(DiffUtilCallback(viewModels.toList(), discoverItemViewModels)) {
            replaceViewModels(discoverItemViewModels)
        }
    }

    private fun replaceViewModels(viewModels: List<DiscoverItemViewModel>) {
        this.viewModels.clear()
        this.viewModels.addAll(viewModels)
    }

    // ===============================================
    // DELEGATE
    // ===============================================

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // A position outside the current items is ignored rather than throwing.
        val discoverItemViewModel: DiscoverItemViewModel = viewModels.getOrNull(position) ?: return

        // Create items trigger onCreateGroupButtonClicked. Group items report their Group through
        // onGroupSelected.
        when (discoverItemViewModel) {
            is CreateGroupViewModel -> {
                onCreateGroupButtonClicked?.invoke()
            }
            is DiscoverGroupViewModel -> {
                onGroupSelected?.invoke(discoverItemViewModel.group)
            }
        }
    }

    // ===============================================
    // DATASOURCE
    // ===============================================

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int
    ) {
        val discoverItemViewModel: DiscoverItemViewModel? = viewModels.getOrNull(position)

        // Only group cards are configured here. A create-group row gets no binding from this
        // method.
        if (discoverItemViewModel is DiscoverGroupViewModel && viewHolder is DiscoverGroupViewHolder) {
            // The closure captures this position's view model, so a tap reports that group. Each
            // new bind replaces the closure.
            viewHolder.onAccessButtonClicked = {
                notifyAccessButtonClicked(discoverItemViewModel)
            }
            viewHolder.updateWith(discoverItemViewModel)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (viewHolder is DiscoverGroupViewHolder) {
            // The first payload gives the oldest state and the last gives the newest. When several
            // changes are queued, they are compared as one change from start to end.
            val change = payloads.first() as Change<*>
            val oldViewModel = change.oldData as DiscoverGroupViewModel
            val newViewModel = (payloads.last() as Change<*>).newData as DiscoverGroupViewModel

            // The callback is reset because the captured view model must be the newest one, even
            // when no visible field changed.
            viewHolder.onAccessButtonClicked = {
                notifyAccessButtonClickedFromItem(newViewModel)
            }

            // Update only the fields that have changed
            if (oldViewModel.group.image != newViewModel.group.image) {
                viewHolder.updateImage(newViewModel.group)
            }
            if (oldViewModel.group.name != newViewModel.group.name) {
                viewHolder.updateName(newViewModel.group)
            }
            if (oldViewModel.group.description != newViewModel.group.description) {
                viewHolder.updateDescription(newViewModel.group)
            }
            // These three values are what this check treats as affecting the button label and
            // spinner. A change in any one of them redraws the button.
            if (oldViewModel.group.groupMemberState != newViewModel.group.groupMemberState
                || oldViewModel.group.type != newViewModel.group.type
                || oldViewModel.isLoading != newViewModel.isLoading) {
                viewHolder.updateAccessButton(newViewModel.group, newViewModel.isLoading)
            }
        }
    }

    override fun prepareViewHolderForReuse(view: BetterRecyclerView, holder: BetterViewHolder) {
        super<BetterRecyclerView.Delegate>.prepareViewHolderForReuse(view, holder)
    }

    // ===============================================
    // VIEW TYPE
    // ===============================================

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Layout resource ids double as view types. A position out of range returns null and falls
        // into the else branch, which gives the normal group layout.
        return when (viewModels.getOrNull(position)) {
            is CreateGroupViewModel -> R.layout.row_discover_group_create
            else -> R.layout.row_discover_group
        }
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // Maps the layout id back to a holder. Every type other than the create layout becomes a
        // DiscoverGroupViewHolder.
        return when (viewType) {
            R.layout.row_discover_group_create -> CreateGroupViewHolder(itemView)
            else -> DiscoverGroupViewHolder(itemView)
        }
    }

    // ===============================================
    // CALLBACK
    // ===============================================

    private fun notifyAccessButtonClicked(viewModel: DiscoverGroupViewModel) {
        onAccessButtonClicked?.invoke(viewModel.group)
    }

    private fun notifyAccessButtonClickedFromItem(viewModel: DiscoverItemViewModel) {
        onAccessButtonClicked?.invoke((viewModel as DiscoverGroupViewModel).group)
    }

    // ===============================================
    // DIFF UTIL
    // ===============================================

    class DiffUtilCallback(
        private var oldItems: List<DiscoverItemViewModel>,
        private var newItems: List<DiscoverItemViewModel>
    ) : BetterDiffCallback<DiscoverItemViewModel>(oldItems, newItems) {

        /**
         * Out-of-range positions never match. Create items always match each other, since there is
         * no id to compare. Groups match only when their ids are equal, so a group whose name
         * changed is still the same item, with changed contents.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val first: DiscoverItemViewModel = oldItems.getOrNull(oldItemPosition) ?: return false
            val second: DiscoverItemViewModel = newItems.getOrNull(newItemPosition) ?: return false

            return when (first) {
                is CreateGroupViewModel -> {
                    second is CreateGroupViewModel
                }
                is DiscoverGroupViewModel -> {
                    second is DiscoverGroupViewModel && first.group.id == second.group.id
                }
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compares whole view models with equals. Any difference, including isLoading, leads
            // to a payload bind for that item.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        /**
         * Only group-to-group changes carry a Change holding the old and new models. Any other
         * pairing returns null, which forces a full rebind through prepareViewHolderForDisplay
         * without payloads.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem: DiscoverItemViewModel = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem: DiscoverItemViewModel = newItems.getOrNull(newItemPosition) ?: return null

            return when {
                oldItem is DiscoverGroupViewModel && newItem is DiscoverGroupViewModel -> {
                    Change(oldItem, newItem)
                }
                else -> {
                    // Fallback: force a full rebind
                    null
                }
            }
        }
    }
}
