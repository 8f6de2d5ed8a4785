/*
 * Shows a post's comment count as one line of text in a list row, bound through updateWith.
 */
package app.quanonex.church.post.detail.rows

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowCommentCountBinding
import app.quanonex.church.post.detail.CommentCountViewModel

class CommentCountRowViewHolder(
    itemView: View,
) : BetterViewHolder(itemView) {

    private val binding = RowCommentCountBinding.bind(itemView)

    fun updateWith(viewModel: CommentCountViewModel) {
        // The count fills the number_of_comments placeholder, and each bind overwrites the text,
        // so a reused row shows the current count.
        binding.textView.text = getString(R.string.number_of_comments, viewModel.numberOfComments)
    }
}
