package app.quanonex.church.group.detail

import android.view.View
import android.widget.TextView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * The title above a section of the group detail list. The row is the title text view itself.
 */
class GroupMemberSectionRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val titleTextView = itemView as TextView

    override var hasDivider: Boolean = false

    fun updateWith(title: String) {
        titleTextView.text = title
    }
}
