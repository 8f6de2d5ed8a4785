/*
 * Shows one SpannableString entry of the popup menu. Clicks on its text view go to a
 * SelectGroupRowClickListener built from the row view.
 */
package app.quanonex.church.common.ui.popupmenu

import android.text.SpannableString
import android.view.View
import android.widget.TextView
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupRowClickListener
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPopupMenuItemBinding

class PopupMenuItemRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowPopupMenuItemBinding.bind(itemView)

    init {
        binding.textView.setOnClickListener(SelectGroupRowClickListener(itemView, 1))
    }

    fun updateWith(text: SpannableString) {
        binding.textView.setText(text, TextView.BufferType.SPANNABLE)
    }

    companion object {
        @JvmStatic
        fun handleClick(itemView: View, clickedView: View) {
            // clickedView is not read; the click is forwarded to whatever click listener the row
            // view itself has.
            itemView.callOnClick()
        }
    }
}
