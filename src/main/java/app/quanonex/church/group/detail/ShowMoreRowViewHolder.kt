/*
 * Binds a row that shows a member count as formatted text.
 */
package app.quanonex.church.group.detail

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowShowMoreBinding

class ShowMoreRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    private val binding = RowShowMoreBinding.bind(itemView)

    fun updateWith(numberOfMembers: Int) {
        // The count fills the placeholder in x_more_members; for example, 12 gives that string
        // with 12 inserted.
        binding.showAllMembersTextView.text = getString(R.string.x_more_members, numberOfMembers)
    }
}
