/*
 * Binds a ProfileItemViewModel to one profile row: updateWith fills the key, value and optional
 * sub-value texts and sets vertical padding, while the companion functions re-dispatch container
 * taps and long presses onto the item view.
 */
package app.quanonex.church.user.detail

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.android.setPaddingTop
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupRowClickListener
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowProfileItemBinding
import app.quanonex.church.main.giving.charity.list.CharityRowViewLongClickListener

class ProfileItemViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowProfileItemBinding.bind(itemView)

    init {
        // Forward clicks on the container to the item view itself
        binding.profileItemContainer.setOnClickListener(SelectGroupRowClickListener(itemView, 7))
        binding.profileItemContainer.setOnLongClickListener(CharityRowViewLongClickListener(itemView, 2))
    }

    fun updateWith(profileItem: ProfileItemViewModel) {
        val hasSubValue = profileItem.subValue != null
        // With a sub-value the container gets 12dp above and below; without one it gets 24dp.
        val padding = dp(if (hasSubValue) 12 else 24)

        binding.keyTextView.text = profileItem.key
        binding.valueTextView.text = profileItem.value
        binding.subValueTextView.text = profileItem.subValue
        // isVisible set to false means GONE, so a missing sub-value takes no space.
        binding.subValueTextView.isVisible = hasSubValue

        binding.profileItemContainer.setPaddingTop(padding)
        binding.profileItemContainer.setPaddingBottom(padding)
    }

    companion object {

        @JvmStatic
        fun onItemLongClick(itemView: View, view: View): Boolean = itemView.performLongClick()

        /**
         * A tap on the container, handed in by [SelectGroupRowClickListener]: forwarded to the
         * item view itself.
         */
        @JvmStatic
        fun handleClick(itemView: View, clickedView: View) {
            // callOnClick runs the item view's click listener directly, without the click sound or
            // accessibility event that performClick sends.
            itemView.callOnClick()
        }
    }
}
