package app.quanonex.church.user

import android.view.View
import android.widget.TextView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * Section header of a user list; the row layout is the title text view itself.
 */
class UserSectionViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val titleTextView = itemView as TextView

    override var hasDivider: Boolean = false

    fun updateWith(title: String) {
        titleTextView.text = title
    }
}
