package app.quanonex.church.search.viewholders

import android.view.View
import android.widget.TextView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.search.SearchSectionViewModel

/**
 * The title above a section of the search results. The row is the title text view itself.
 */
class SearchSectionRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val titleTextView = itemView as TextView

    override var hasDivider = false

    fun updateWith(viewModel: SearchSectionViewModel) {
        titleTextView.text = viewModel.title
    }
}
