/*
 * Binds one taggable user row: thumbnail, full name, a comma-separated list of functions and an
 * icon marking people outside the group. updateWith redraws every part, while updateGroupMember
 * touches only the membership icon for partial updates.
 */
package app.quanonex.church.common.ui.tagusers

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowTagUserBinding

class TagUserRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    private val binding = RowTagUserBinding.bind(itemView)

    /* Private API */

    private fun setFunctions(functions: List<String>) {
        // The functions line is hidden when the list is empty; otherwise, for example, [A, B] is
        // shown as "A, B".
        binding.functionsView.isVisible = functions.isNotEmpty()
        binding.functionsView.text = functions.joinToString(", ")
    }

    private fun setIsGroupMember(isGroupMember: Boolean) {
        binding.noGroupMemberImageView.isVisible = !isGroupMember
    }

    private fun setName(firstName: String?, lastName: String?) {
        // Falls back to a string resource whenever either name part is null.
        binding.nameTextView.text =
            if (firstName != null && lastName != null) "$firstName $lastName"
            else getString(2132017436)
    }

    /* Public API */

    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.thumbnailView.prepareForReuse()
    }

    fun updateGroupMember(viewModel: TagUserViewModel) {
        setIsGroupMember(viewModel.isGroupMember)
    }

    fun updateWith(viewModel: TagUserViewModel) {
        val user = viewModel.user
        binding.thumbnailView.updateWith(user)

        setName(user.firstName, user.lastName)
        setFunctions(user.functions)
        setIsGroupMember(viewModel.isGroupMember)
    }
}
