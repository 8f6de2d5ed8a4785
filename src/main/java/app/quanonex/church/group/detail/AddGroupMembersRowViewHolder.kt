/*
 * Holds the add-members row of the group detail list. Taps on the row's container go to
 * SelectGroupRowClickListener, and updateWith sets the container background from the row's first
 * and last position within its section.
 */
package app.quanonex.church.group.detail

import android.view.View
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupRowClickListener
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowAddGroupMembersBinding

class AddGroupMembersRowViewHolder(
    itemView: View,
) : BetterViewHolder(itemView) {

    private val binding = RowAddGroupMembersBinding.bind(itemView)

    init {
        // The listener is set once here, so it stays in place when the holder is rebound to other
        // items.
        binding.container.setOnClickListener(SelectGroupRowClickListener(itemView, 3))
    }

    fun updateWith(viewModel: GroupDetailAddMembersViewModel) {
        // Each call replaces the background, so a rebound holder never keeps the previous item's
        // section edges.
        binding.container.background = getBackgroundDrawable(
            viewModel.isFirstInSection,
            viewModel.isLastInSection,
        )
    }

    companion object {
        @JvmStatic
        fun handleClick(itemView: View, clickedView: View) {
            // Runs the click listener attached to itemView itself, not the container's listener.
            itemView.callOnClick()
        }
    }
}
