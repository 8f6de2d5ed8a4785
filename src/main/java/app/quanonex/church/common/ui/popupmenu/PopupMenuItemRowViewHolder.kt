package app.quanonex.church.common.ui.popupmenu

import android.text.SpannableString
import android.view.View
import android.widget.TextView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPopupMenuItemBinding

class PopupMenuItemRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowPopupMenuItemBinding.bind(itemView)

    init {
        // The text view takes the tap itself, so it is passed on to the row to keep row selection
        // working.
        binding.textView.setOnClickListener { itemView.callOnClick() }
    }

    fun updateWith(text: SpannableString) {
        // SPANNABLE keeps the spans of the text when it is displayed.
        binding.textView.setText(text, TextView.BufferType.SPANNABLE)
    }
}
