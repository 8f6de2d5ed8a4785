/*
 * Backs a row that holds a nested BetterRecyclerView of featured groups, acting as that list's
 * data source and delegate over a private list of group view models. updateWith sets the row
 * heading, then diffs the current list against the new one; DiffUtilCallback turns each changed
 * item into a Change payload holding its old and new view model. The payload overload of
 * prepareViewHolderForDisplay compares those two to refresh only the image, the name or the access
 * button of a child row. Child button taps and row selections are passed on as a Group to
 * onAccessButtonClicked and onGroupSelected.
 */
package app.quanonex.church.discover.viewholders

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowFeaturedGroupsBinding
import app.quanonex.church.discover.DiscoverGroupViewModel
import app.quanonex.church.discover.FeaturedGroupsViewModel
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.wordUsedForChurch

class FeaturedGroupsRowViewHolder(
    val itemView: View
) : BetterViewHolder(itemView), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    var onAccessButtonClicked: ((Group) -> Unit)? = null
    var onGroupSelected: ((Group) -> Unit)? = null

    private val binding = RowFeaturedGroupsBinding.bind(itemView)
    /**
     * Backing list for the nested list; it is replaced only inside the updateData lambda in
     * updateWith.
     */
    private val viewModels = mutableListOf<DiscoverGroupViewModel>()

    init {
        binding.recyclerView.apply {
            dataSource = this@FeaturedGroupsRowViewHolder
            delegate = this@FeaturedGroupsRowViewHolder
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Holders of other types are skipped, and getOrNull leaves the holder untouched when the
        // position is past the list's end.
        viewHolder as? FeaturedGroupRowViewHolder ?: return
        viewModels.getOrNull(position)?.let { groupViewModel ->
            viewHolder.onAccessButtonClicked = FeaturedGroupsRowSupplier(this, groupViewModel, 0)
            viewHolder.updateWith(groupViewModel)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        viewHolder as? FeaturedGroupRowViewHolder ?: return
        // The oldest payload supplies the old data and the newest the new data: if Change payloads
        // for A→B and B→C are combined, comparing A with C still catches every field that moved.
        val change = payloads.first() as Change<*>
        val oldData = change.oldData as DiscoverGroupViewModel
        val newData = (payloads.last() as Change<*>).newData as DiscoverGroupViewModel

        // Rebound to the newest view model so a tap reports the latest group.
        viewHolder.onAccessButtonClicked = FeaturedGroupsRowSupplier(this, newData, 1)

        if (oldData.group.image != newData.group.image) {
            viewHolder.updateImage(newData.group)
        }

        if (oldData.group.name != newData.group.name) {
            viewHolder.updateName(newData.group)
        }

        val oldGroup = oldData.group
        val newGroup = newData.group

        // Group member state, group type and the loading flag are the fields compared before the
        // access button is redrawn.
        when {
            oldGroup.groupMemberState != newGroup.groupMemberState ||
            oldGroup.type != newGroup.type ||
            oldData.isLoading != newData.isLoading -> {
                viewHolder.updateAccessButton(newData.group, newData.isLoading)
            }
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // A stale position finds no view model and selects nothing.
        viewModels.getOrNull(position)?.let { onGroupSelected?.invoke(it.group) }
    }

    override fun prepareViewHolderForReuse(view: BetterRecyclerView, holder: BetterViewHolder) {
        super<BetterRecyclerView.Delegate>.prepareViewHolderForReuse(view, holder)
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // Every row uses the same holder type and layout, so viewType is not read.
        return FeaturedGroupRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return R.layout.row_featured_group
    }

    fun updateWith(viewModel: FeaturedGroupsViewModel) {
        val newViewModels = viewModel.discoverGroupViewModels

        // With new groups the heading uses the app type's word for a church; otherwise a fixed
        // string is used.
        val textText = when {
            viewModel.hasNewGroups -> {
                val church = viewModel.appType.wordUsedForChurch(resources)
                getString(R.string.new_churches, church)
            }
            else -> {
                getString(R.string.newly_joined_churches)
            }
        }

        binding.textView.text = textText

        binding.recyclerView.notifyDataSetChanged(
            DiffUtilCallback(
                oldItems = viewModels.toList(),
                newItems = newViewModels
            ),
            updateData = {
                viewModels.clear()
                viewModels.addAll(newViewModels)
            }
        )
    }

    companion object {
        /**
         * Both forwarders pass the view model's group to the row's access-button callback when one
         * is set.
         */
        @JvmStatic
        fun notifyAccessButtonClicked(holder: FeaturedGroupsRowViewHolder, viewModel: DiscoverGroupViewModel) {
            holder.onAccessButtonClicked?.invoke(viewModel.group)
        }

        @JvmStatic
        fun notifyChangedAccessButtonClicked(holder: FeaturedGroupsRowViewHolder, viewModel: DiscoverGroupViewModel) {
            holder.onAccessButtonClicked?.invoke(viewModel.group)
        }
    }

    class DiffUtilCallback(
        private var oldItems: List<DiscoverGroupViewModel>,
        private var newItems: List<DiscoverGroupViewModel>
    ) : BetterDiffCallback<DiscoverGroupViewModel>(oldItems, newItems) {

        /**
         * Items match by group id; two positions that are both out of range compare null with null
         * and count as the same.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldGroup = oldItems.getOrNull(oldItemPosition)
            val newGroup = newItems.getOrNull(newItemPosition)
            return oldGroup?.group?.id == newGroup?.group?.id
        }

        /**
         * Uses the view models' equals, so the whole view model, not just the group id, decides
         * whether a row needs rebinding.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldGroup = oldItems.getOrNull(oldItemPosition)
            val newGroup = newItems.getOrNull(newItemPosition)
            return oldGroup == newGroup
        }

        /**
         * The payload keeps both versions so the payload bind can tell which fields changed;
         * out-of-range positions give no payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldData = oldItems.getOrNull(oldItemPosition) ?: return null
            val newData = newItems.getOrNull(newItemPosition) ?: return null
            return Change(oldData, newData)
        }
    }
}
