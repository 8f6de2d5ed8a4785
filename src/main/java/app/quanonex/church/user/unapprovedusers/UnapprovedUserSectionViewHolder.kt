package app.quanonex.church.user.unapprovedusers

import android.view.View
import android.widget.TextView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * Header of the unapproved users list; the row layout is the title text view itself.
 */
class UnapprovedUserSectionViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val titleTextView = itemView as TextView

    override var hasDivider: Boolean = false

    fun updateWith(viewModel: UnapprovedUserSectionViewModel) {
        titleTextView.text = viewModel.title
    }
}
