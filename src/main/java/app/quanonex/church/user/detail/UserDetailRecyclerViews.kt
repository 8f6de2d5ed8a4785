/*
 * Feeds two recycler views of the user detail page, a list of profile items and a grid of groups,
 * and acts as both their data source and delegate. Every callback tells the views apart by
 * comparing against profileItemsRecyclerView, and reads rows from the matching in-memory list.
 * updateWith diffs a snapshot of each current list against the new one and hands a block to each
 * view's notifyDataSetChanged. Taps run the profile item's own onClick or forward the group to
 * onGroupClickListener, and long-presses on profile items are wired at bind time with the bound
 * item.
 */
package app.quanonex.church.user.detail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToastIfNeeded
import app.quanonex.church.common.extension.android.maxNumberOfColumns
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Group
import app.quanonex.church.user.profile.ImageWithTextSquareRowViewHolder
import app.ui.dispatch.UiCallbackDispatcher

class UserDetailRecyclerViews(
    val context: Context,
    val profileItemsRecyclerView: BetterRecyclerView,
    val groupsRecyclerView: BetterGridRecyclerView
) : BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Backing lists for every DataSource and Delegate callback; the companion functions refill
     * them in place instead of reassigning them.
     */
    private val currentProfileItems = mutableListOf<ProfileItemViewModel>()
    private val currentGroups = mutableListOf<Group>()

    init {
        // The grid is configured once, at construction, with the context's column count and a
        // dimension resource truncated to whole pixels by toInt().
        groupsRecyclerView.initialiseUniform(
            context.maxNumberOfColumns,
            context.resources.getDimension(2131165409).toInt()
        )
    }

    /***** Public API *****************************************************************************/

    var onGroupClickListener: ((Group) -> Unit)? = null

    /***** Implementations ************************************************************************/

    // BetterRecyclerView.DataSource

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        // Any view other than profileItemsRecyclerView is treated as the groups view.
        val items = if (recyclerView.isProfileItems()) currentProfileItems else currentGroups
        return items.size
    }

    /**
     * The layout id doubles as the view type, but viewHolderForItemView ignores viewType and picks
     * the holder by recycler view again.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return if (recyclerView.isProfileItems()) {
            R.layout.layout_user_detail_profile_item
        } else {
            R.layout.layout_grid_item_text_with_image_square
        }
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return when {
            recyclerView.isProfileItems() -> ProfileItemViewHolder(itemView)
            else -> ImageWithTextSquareRowViewHolder(itemView)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        when (viewHolder) {
            is ProfileItemViewHolder -> {
                // A position past the end of the list returns without binding. For example,
                // position 5 with 3 items leaves the holder showing whatever it held before.
                val profileItem = currentProfileItems.getOrNull(position) ?: return
                viewHolder.updateWith(profileItem)
                // The listener captures the item bound here, so a long-press acts on the item
                // current at bind time.
                viewHolder.setOnLongClickListener(UiCallbackDispatcher(23, this, profileItem)::invoke)
            }
            is ImageWithTextSquareRowViewHolder -> {
                val group = currentGroups.getOrNull(position) ?: return
                viewHolder.updateWith(group)
            }
        }
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        when (viewHolder) {
            is ProfileItemViewHolder -> {
                // onClick is optional per item; when it is null, the tap does nothing.
                currentProfileItems.getOrNull(position)?.onClick?.invoke()
            }
            is ImageWithTextSquareRowViewHolder -> {
                // Group taps are dropped while no listener is set.
                currentGroups.getOrNull(position)?.let { group ->
                    onGroupClickListener?.invoke(group)
                }
            }
        }
    }

    /***** Internal Helpers ***********************************************************************/

    private fun RecyclerView.isProfileItems() = this == profileItemsRecyclerView

    /**
     * The clipboard text is the value plus a space and subValue when present, e.g. "12" and "kg"
     * give "12 kg"; the key is passed alongside it.
     */
    private fun copyProfileItemAndNotify(profileItem: ProfileItemViewModel) {
        val key = profileItem.key
        val value = profileItem.value + (profileItem.subValue?.let { " $it" } ?: "")
        context.copyToClipboardAndShowToastIfNeeded(key, value)
    }

    /**
     * toList() snapshots the current lists, so a diff callback's old items stay fixed even if
     * currentProfileItems or currentGroups is later cleared and refilled.
     */
    fun updateWith(
        profileItems: List<ProfileItemViewModel>,
        groups: List<Group>
    ) {
        profileItemsRecyclerView.notifyDataSetChanged(
            DiffUtilCallbackForProfileItems(
                currentProfileItems.toList(),
                profileItems
            )
        ) {
            UserDetailRecyclerViewsSupplier(this, profileItems, 0).invoke()
        }

        groupsRecyclerView.notifyDataSetChanged(
            DiffUtilCallbackForGroups(
                currentGroups.toList(),
                groups,
            )
        ) {
            UserDetailRecyclerViewsSupplier(this, groups, 1).invoke()
        }
    }

    companion object {

        @JvmStatic
        fun onProfileItemLongClick(recyclerViews: UserDetailRecyclerViews, profileItem: ProfileItemViewModel, view: View) {
            recyclerViews.copyProfileItemAndNotify(profileItem)
        }

        @JvmStatic
        fun replaceProfileItems(recyclerViews: UserDetailRecyclerViews, profileItems: List<ProfileItemViewModel>) {
            // Replaces the contents in place; the order of the given list becomes the row order.
            recyclerViews.currentProfileItems.clear()
            recyclerViews.currentProfileItems.addAll(profileItems)
        }

        @JvmStatic
        fun replaceGroups(recyclerViews: UserDetailRecyclerViews, groups: List<Group>) {
            recyclerViews.currentGroups.clear()
            recyclerViews.currentGroups.addAll(groups)
        }
    }

    class DiffUtilCallbackForProfileItems(
        private var oldItems: List<ProfileItemViewModel>,
        private var newItems: List<ProfileItemViewModel>
    ) : BetterDiffCallback<ProfileItemViewModel>(oldItems, newItems) {

        /**
         * Rows count as the same item when their keys match. Two out-of-range positions both yield
         * null and also compare equal.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldProfileItem = oldItems.getOrNull(oldItemPosition)
            val newProfileItem = newItems.getOrNull(newItemPosition)
            return oldProfileItem?.key == newProfileItem?.key
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldProfileItem = oldItems.getOrNull(oldItemPosition)
            val newProfileItem = newItems.getOrNull(newItemPosition)
            // Compares with equals, so an item that keeps its key but changes its value is
            // reported as changed content rather than as a different row.
            return oldProfileItem == newProfileItem
        }
    }

    class DiffUtilCallbackForGroups(
        private var oldItems: List<Group>,
        private var newItems: List<Group>
    ) : BetterDiffCallback<Group>(oldItems, newItems) {

        /**
         * Groups are matched by id; despite their names, these locals hold Group values.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldProfileItem = oldItems.getOrNull(oldItemPosition)
            val newProfileItem = newItems.getOrNull(newItemPosition)
            return oldProfileItem?.id == newProfileItem?.id
        }

        /**
         * Any difference by equals between groups with the same id marks the row's contents as
         * changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldProfileItem = oldItems.getOrNull(oldItemPosition)
            val newProfileItem = newItems.getOrNull(newItemPosition)
            return oldProfileItem == newProfileItem
        }
    }
}
