package app.quanonex.church.group.detail

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowAddGroupMembersBinding

class AddGroupMembersRowViewHolder(
    itemView: View,
) : BetterViewHolder(itemView) {

    private val binding = RowAddGroupMembersBinding.bind(itemView)

    init {
        // Clicks on the container are forwarded to itemView, so a click listener set on the row
        // itself still fires.
        binding.container.setOnClickListener { itemView.callOnClick() }
    }

    fun updateWith(viewModel: GroupDetailAddMembersViewModel) {
        binding.container.background = getBackgroundDrawable(
            viewModel.isFirstInSection,
            viewModel.isLastInSection,
        )
    }
}
