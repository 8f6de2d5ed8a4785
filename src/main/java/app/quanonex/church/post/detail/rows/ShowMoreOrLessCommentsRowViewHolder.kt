/*
 * Shows a row that expands or collapses a post's comments: the label and chevron follow showMore,
 * and a tap reports the row's position to the view model.
 */
package app.quanonex.church.post.detail.rows

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getPluralString
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowShowMoreOrLessCommentsBinding
import app.quanonex.church.post.detail.ShowMoreOrLessCommentsViewModel
import app.ui.dispatch.UiCallbackDispatcher

class ShowMoreOrLessCommentsRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowShowMoreOrLessCommentsBinding.bind(itemView)

    fun updateWith(viewModel: ShowMoreOrLessCommentsViewModel) {
        // With showMore true, the plural text counts the hidden comments, so numberOfMoreComments
        // 3 picks the form for 3; otherwise the label is fixed.
        binding.textView.text = when (viewModel.showMore) {
            true -> getPluralString(R.plurals.view_more_comments, viewModel.numberOfMoreComments)
            false -> getString(R.string.view_fewer_comments)
        }

        binding.chevronImageView.setImageDrawable(
            drawable(
                if (viewModel.showMore) {
                    R.drawable.ic_chevron_down_medium
                } else {
                    R.drawable.ic_chevron_up_medium
                }
            )
        )

        // The listener is rebuilt on every bind so that the dispatcher holds the view model now
        // shown, not one from an earlier bind.
        setOnClickListener(UiCallbackDispatcher(19, viewModel, this)::invoke)
    }

    companion object {
        /**
         * A tap on the row, handed in by [UiCallbackDispatcher].
         */
        @JvmStatic
        fun onShowMoreOrLessClicked(viewModel: ShowMoreOrLessCommentsViewModel, holder: ShowMoreOrLessCommentsRowViewHolder, view: View) =
            viewModel.onButtonClicked(holder.itemView.top)
    }
}
