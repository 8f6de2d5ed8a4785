/*
 * Fills one row of the giving-action list from a GivingAction, with a different layout for each of
 * the three action types: charities, an existing fundraiser, or creating a new fundraiser.
 * updateWith sets the title, the description and which images show, then sets the checkbox, the
 * image overlay and the elevation from the selection state. The RequestManager returned by the
 * fundraiser image load is kept so prepareForReuse can clear that image when the row is recycled.
 */
package app.quanonex.church.main.giving.selectaction

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSelectGivingActionBinding
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.url

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import com.bumptech.glide.RequestManager

class SelectGivingActionRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    /**
     * Stays null until a fundraiser row with images has loaded one, and is then overwritten by
     * each later load; prepareForReuse passes whatever is here to clear.
     */
    private var requestManager: RequestManager? = null

    /**
     * Clipping to the outline makes children follow the container's outline shape, so the
     * fundraiser image is cut to the container's corners.
     */
    private val binding = RowSelectGivingActionBinding.bind(itemView).apply {
        selectGivingActionContainer.clipToOutline = true
        selectGivingActionRowButton.setOnClickListener {
            // Forwards the button tap to the row's own click handling, so tapping the button and
            // tapping the row act the same.
            itemView.callOnClick()
        }
    }

    override fun prepareForReuse() {
        // Clears the fundraiser image when the holder is recycled, so its old picture does not
        // carry over to the next row bound to it.
        binding.selectGivingActionFundraiserImageView.clear(requestManager)
    }

    fun updateWith(givingAction: GivingAction) {
        val type = givingAction.type
        val fundraiser = givingAction.fundraiser
        // A missing fundraiser gives an empty list, so non-fundraiser rows always count as having
        // no images.
        val images = fundraiser?.images.orEmpty()
        val hasFundraiserImages = images.isNotEmpty()

        val selectedDrawableId =
            if (givingAction.isSelected) R.drawable.ic_row_check_box_checked
            else R.drawable.ic_row_check_box_unchecked

        // Each branch sets the visibility of all four image views, because a recycled holder keeps
        // whatever the last bound row left.
        when (type) {
            GivingActionType.CHARITIES -> {
                binding.selectGivingActionRowTitleTextView.text = getString(R.string.select_giving_action_screen_row_title_charities)
                binding.selectGivingActionRowDescriptionTextView.text = getString(R.string.select_giving_action_screen_row_description_charities)

                binding.selectGivingActionImageView.visibility = View.VISIBLE
                binding.selectGivingActionImageView.setImageDrawable(drawable(R.drawable.ic_charity))

                binding.selectGivingActionFundraiserImageView.visibility = View.GONE
                binding.selectGivingActionRowCheckBoxImageView.visibility = View.VISIBLE
                binding.selectGivingActionCreateFundraiserImageView.visibility = View.GONE
            }
            GivingActionType.FUNDRAISER -> {
                // The title is null when a FUNDRAISER action has no fundraiser attached.
                binding.selectGivingActionRowTitleTextView.text = fundraiser?.name

                binding.selectGivingActionRowDescriptionTextView.text =
                    getString(R.string.select_giving_action_screen_row_description_fundraiser)

                // The generic icon is a fallback: a fundraiser with 2 images hides it and shows
                // the photo, and one with 0 images shows the icon.
                binding.selectGivingActionImageView.visibility =
                    if (hasFundraiserImages) View.GONE
                    else View.VISIBLE
                binding.selectGivingActionImageView.setImageDrawable(drawable(R.drawable.ic_fundraiser))

                binding.selectGivingActionFundraiserImageView.visibility =
                    if (hasFundraiserImages) View.VISIBLE
                    else View.GONE
                binding.selectGivingActionRowCheckBoxImageView.visibility = View.VISIBLE
                binding.selectGivingActionCreateFundraiserImageView.visibility = View.GONE


                if (hasFundraiserImages) {
                    // Only the right-hand corners are rounded, by 23dp, and the left corners stay
                    // square.
                    val cornerRadius = CornerRadius(
                        topLeft = 0f,
                        topRight = dp(23f),
                        bottomRight = dp(23f),
                        bottomLeft = 0f
                    )

                    requestManager = binding.selectGivingActionFundraiserImageView.loadImage(
                        url = images.first().url,
                        cornerRadius = cornerRadius,
                        transformation = CenterCrop(),
                        animated = true
                    )
                }
            }
            GivingActionType.CREATE_FUNDRAISER -> {
                binding.selectGivingActionRowTitleTextView.text = getString(R.string.select_giving_action_screen_row_title_create_fundraiser)
                binding.selectGivingActionRowDescriptionTextView.text = getString(R.string.select_giving_action_screen_row_description_create_fundraiser)

                binding.selectGivingActionImageView.visibility = View.GONE
                // Clearing the drawable stops a recycled view from keeping a previous icon, even
                // though the view is hidden.
                binding.selectGivingActionImageView.setImageDrawable(null)

                binding.selectGivingActionFundraiserImageView.visibility = View.GONE
                binding.selectGivingActionRowCheckBoxImageView.visibility = View.GONE
                binding.selectGivingActionCreateFundraiserImageView.visibility = View.VISIBLE
            }
        }

        // Set after the when so the overlay follows whichever branch ran; it shows only when a
        // fundraiser photo is visible.
        binding.selectGivingActionFundraiserImageOverlayView.visibility =
            if (binding.selectGivingActionFundraiserImageView.visibility == View.VISIBLE)
                View.VISIBLE
            else View.GONE

        binding.selectGivingActionRowCheckBoxImageView.setImageDrawable(drawable(selectedDrawableId))

        // A selected row is raised by 8dp and an unselected row lies flat.
        binding.selectGivingActionContainer.elevation = if (givingAction.isSelected) dp(8f) else 0f
    }
}
