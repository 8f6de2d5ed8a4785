/*
 * Shows a list of search groups as a uniform grid nested inside one outer row. Callers pass either
 * view model to updateWith. The new list is diffed against the holder's own groups list, and that
 * list backs numberOfRows, prepareViewHolderForDisplay and onRowSelected. Within this class,
 * groups is changed only by the two companion helpers. Each cell is bound by a
 * SearchGroupRowViewHolder, and a tap on a cell goes to onGroupClickListener.
 */
package app.quanonex.church.search.viewholders

import android.view.View
import app.quanonex.church.common.extension.android.maxNumberOfColumns
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSearchGroupsBinding
import app.quanonex.church.model.Change
import app.quanonex.church.search.SearchDiscoverGroupsViewModel
import app.quanonex.church.search.SearchMyGroupsViewModel
import app.quanonex.church.search.models.SearchGroup

class SearchGroupsViewHolder(itemView: View) : BetterViewHolder(itemView),
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    class DiffUtilCallback(
        private var oldItems: List<SearchGroup>,
        private var newItems: List<SearchGroup>
    ) : BetterDiffCallback<SearchGroup>(oldItems, newItems) {

        /**
         * Identity is the group id. An index outside either list reads as null, so two
         * out-of-range positions count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)

            return (oldItem?.id == newItem?.id)
        }

        /**
         * Contents match when the two groups are equal by equals.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)

            return (oldItem == newItem)
        }

        /**
         * Hands both versions to the bound cell as a Change payload. Returns null if either
         * position is out of range.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null

            return Change(oldData = oldItem, newData = newItem)
        }
    }

    private val binding = RowSearchGroupsBinding.bind(itemView)

    /**
     * Read by position with getOrNull, so a stale position yields nothing instead of throwing.
     */
    private val groups = mutableListOf<SearchGroup>()

    override var hasDivider = false

    var onGroupClickListener: ((SearchGroup) -> Unit)? = null

    init {
        // Each cell is 78 dp wide, matching SearchGroupRowViewHolder.itemWidth. The column count
        // comes from the context.
        binding.gridRecyclerView.initialiseUniform(
            numberOfColumns = context.maxNumberOfColumns,
            itemWidth = dp(78)
        )
        // With no item animator, diff updates apply without change animations.
        binding.gridRecyclerView.itemAnimator = null
        binding.gridRecyclerView.dataSource = this
        binding.gridRecyclerView.delegate = this
    }

    fun updateWith(viewModel: SearchMyGroupsViewModel) {
        val groups = viewModel.groups

        // The old list is copied with toMutableList, so the diff keeps its own snapshot of the
        // previous groups even if the holder's list is later cleared and refilled.
        binding.gridRecyclerView.notifyDataSetChanged(
            DiffUtilCallback(oldItems = this.groups.toMutableList(), newItems = groups),
            updateData = SearchGroupsCallback(this, groups, 0)
        )
    }

    fun updateWith(viewModel: SearchDiscoverGroupsViewModel) {
        val groups = viewModel.groups

        // Same diff as the other overload. Only the view model type and the last
        // SearchGroupsCallback argument differ.
        binding.gridRecyclerView.notifyDataSetChanged(
            DiffUtilCallback(oldItems = this.groups.toMutableList(), newItems = groups),
            updateData = SearchGroupsCallback(this, groups, 1)
        )
    }

    /*
     |--------------------------------------------------------------------------
     | Listener helpers
     |--------------------------------------------------------------------------
     */

    companion object {
        @JvmStatic
        fun replaceGroupsFromMyGroups(holder: SearchGroupsViewHolder, groups: List<SearchGroup>) {
            // Clearing before addAll leaves the list holding exactly the given groups, with
            // nothing left over from an earlier bind.
            holder.groups.clear()
            holder.groups.addAll(groups)
        }

        @JvmStatic
        fun replaceGroupsFromDiscoverGroups(holder: SearchGroupsViewHolder, groups: List<SearchGroup>) {
            holder.groups.clear()
            holder.groups.addAll(groups)
        }
    }

    /*
     |--------------------------------------------------------------------------
     | Delegate
     |--------------------------------------------------------------------------
     */

    override fun numberOfRows(recyclerView: BetterRecyclerView) = groups.size

    // Resource id of the group row layout
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int) = 2131624213

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ) = SearchGroupRowViewHolder(itemView)

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Skips out-of-range positions and other holder types without binding anything.
        groups.getOrNull(position)?.let { group ->
            if (viewHolder is SearchGroupRowViewHolder) {
                viewHolder.updateWith(group)
            }
        }
    }

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // No click is sent if the position no longer maps to a group or no listener is set.
        groups.getOrNull(position)?.let { group ->
            onGroupClickListener?.invoke(group)
        }
    }
}
