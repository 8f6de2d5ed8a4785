package app.quanonex.church.user.detail

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.android.setPaddingTop
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowProfileItemBinding

class ProfileItemViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowProfileItemBinding.bind(itemView)

    init {
        // Forward clicks on the container to the item view itself
        binding.profileItemContainer.setOnClickListener { itemView.callOnClick() }
        // The item view's result reports whether the long press was consumed.
        binding.profileItemContainer.setOnLongClickListener { itemView.performLongClick() }
    }

    fun updateWith(profileItem: ProfileItemViewModel) {
        val hasSubValue = profileItem.subValue != null
        // Rows with a sub value get 12dp top and bottom padding; rows without get 24dp.
        val padding = dp(if (hasSubValue) 12 else 24)

        binding.keyTextView.text = profileItem.key
        binding.valueTextView.text = profileItem.value
        binding.subValueTextView.text = profileItem.subValue
        // Only null hides the sub line; an empty string still leaves it visible.
        binding.subValueTextView.isVisible = hasSubValue

        // Padding is reset on every bind so a recycled holder drops the previous row's padding.
        binding.profileItemContainer.setPaddingTop(padding)
        binding.profileItemContainer.setPaddingBottom(padding)
    }
}
