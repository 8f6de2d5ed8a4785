package app.quanonex.church.common.ui.donkey.selectgroup

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.ui.media.ThumbnailView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Group

/**
 * A group in a SelectGroupListView: thumbnail, name, number of members, and a check box that is
 * checked for the selected group.
 */
class SelectGroupRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val thumbnailView: ThumbnailView = itemView.findViewById(R.id.selectGroupRowThumbnailView)
    private val nameTextView: TextView = itemView.findViewById(R.id.selectGroupRowNameTextView)
    private val membersTextView: TextView = itemView.findViewById(R.id.selectGroupRowMembersTextView)
    private val checkBox: CheckBox = itemView.findViewById(R.id.selectGroupRowCheckBox)

    init {
        // The check box takes the tap itself, so it is passed on to the row to keep row selection
        // working.
        checkBox.setOnClickListener(SelectGroupRowClickListener(itemView, 0))
    }

    fun updateWith(group: Group) {
        thumbnailView.updateWith(group)
        nameTextView.text = group.name
        membersTextView.text = itemView.getPluralString(R.plurals.group_member_count, group.numberOfApprovedMembers)
        checkBox.isChecked = group.isSelected
    }

    companion object {
        @JvmStatic
        fun handleClick(itemView: View, clickedView: View) {
            itemView.callOnClick()
        }
    }
}
