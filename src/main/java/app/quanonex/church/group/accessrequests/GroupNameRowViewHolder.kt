package app.quanonex.church.group.accessrequests

import android.view.View
import android.widget.TextView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * The name of the group above its access requests. The row is the title text view itself.
 */
class GroupNameRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val titleTextView = itemView as TextView

    override var hasDivider: Boolean = false

    fun updateWith(title: String) {
        titleTextView.text = title
    }
}
