/*
 * Binds one thumbnail row. It takes the URL of an Image or the preview image URL of a Video, loads
 * it center-cropped into the image view, and shows the play icon only for videos.
 */
package app.quanonex.church.common.ui.media.horizontalMediaRecylerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowImageOrVideoBinding
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Video
import app.quanonex.church.model.imageUrl
import app.quanonex.church.model.isVideo
import app.quanonex.church.model.url

class ImageOrVideoRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowImageOrVideoBinding.bind(itemView)

    init {
        // Clips the image view to its outline, so the loaded picture follows the outline's shape.
        binding.imageView.clipToOutline = true
        itemView.setScaleEffectOnTouch()
    }

    fun updateWith(imageOrVideo: ImageOrVideo) {
        // Any other ImageOrVideo subtype returns early, so a recycled row keeps its previous image
        // and play icon.
        val imageUrl = when (imageOrVideo) {
            is Image -> imageOrVideo.url
            is Video -> imageOrVideo.imageUrl
            else -> return
        }
        binding.imageView.loadImage(
            url = imageUrl,
            transformation = CenterCrop()
        )
        binding.playImageView.isVisible = imageOrVideo.isVideo()
    }
}
