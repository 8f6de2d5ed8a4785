package app.quanonex.church.choosemedia

import android.text.format.DateUtils
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowLocalImageOrVideoBinding
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * One photo or video of an album in the picker grid.
 */
class LocalImageOrVideoViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowLocalImageOrVideoBinding.bind(itemView)

    fun updateWith(localImageOrVideo: LocalImageOrVideo, canSelectMultiple: Boolean, isSelected: Boolean) {
        binding.pictureImageView.loadImage(
            url = localImageOrVideo.uri,
            transformation = CenterCrop()
        )
        // Videos show the play icon and their length, e.g. 65000 ms gives "01:05".
        val localVideo = localImageOrVideo as? LocalVideo
        binding.playImageView.isVisible = localVideo != null
        binding.durationTextView.isVisible = localVideo != null
        binding.durationTextView.text = localVideo?.let { DateUtils.formatElapsedTime(it.duration / 1000) }
        // The check box is shown only when several items can be chosen.
        binding.checkBoxImageView.isVisible = canSelectMultiple
        binding.checkBoxImageView.setImageResource(
            if (isSelected) R.drawable.ic_row_check_box_checked
            else R.drawable.ic_row_check_box_unchecked
        )
        binding.checkedOverlay.isVisible = isSelected
    }
}
