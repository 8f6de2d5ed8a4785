/*
 * Binds a GivingInfoItem to a reusable info row, setting the title, the description with its
 * visibility, and an optional blue highlight.
 */
package app.quanonex.church.main.giving

import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.setTextColor
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGivingInformationBinding

class GivingInformationRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowGivingInformationBinding.bind(itemView)

    /**
     * The plain title wins. The spannable builder is called with the title view only when title is
     * null, and when both are null the text is cleared.
     */
    fun updateWith(givingInfoItem: GivingInfoItem) {
        // Update texts and colors
        binding.givingInformationRowTitleTextView.text =
            givingInfoItem.title ?: givingInfoItem.getSpannableTitle?.invoke(binding.givingInformationRowTitleTextView)
        // The base color is reset on every bind, before any highlight, so a reused row does not
        // keep an earlier item's blue text.
        binding.givingInformationRowDescriptionView.setTextColor(color(R.color.darkGrey))
        // A null or blank description hides the view, but its text is still assigned.
        binding.givingInformationRowDescriptionView.isVisible =
            givingInfoItem.description.isNotNullOrBlank()
        binding.givingInformationRowDescriptionView.text = givingInfoItem.description

        // The highlight is applied only after the text and base color are set, with the single
        // phrase passed as an array.
        if (givingInfoItem.partOfDescriptionToHightlight != null) {
            binding.givingInformationRowDescriptionView.setTextColor(
                arrayOf(givingInfoItem.partOfDescriptionToHightlight),
                color(R.color.blue)
            )
        }
    }
}
