/*
 * Post row that adds an image-and-video gallery on top of the base post bindings. Its one-argument
 * updateWith binds only the gallery. The base four-argument updateWith binds the creator, toolbar,
 * concept and message. prepareForReuse resets the gallery together with the base holder.
 */
package app.quanonex.church.post.rows

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.databinding.RowPostImagesAndVideosBinding
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.post.Post
import app.quanonex.church.post.hasImagesAndVideos
import app.quanonex.church.post.imagesAndVideos

class PostImageAndVideoRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {

    // region //////////////////////////////// PROPERTIES ////////////////////////////////

    var onImageOrVideoClicked: ((ImageOrVideo?) -> Unit)? = null
        set(value) {
            // One callback serves both a tap on a single item and the show-more button.
            field = value
            binding.rowPostImageAndVideoView.onImageOrVideoButtonClicked = field
            binding.rowPostImageAndVideoView.onShowMoreImagesOrVideosButtonClicked = field
        }

    // endregion

    // region //////////////////////////////// VIEW BINDING ////////////////////////////////

    private val binding = RowPostImagesAndVideosBinding.bind(itemView)

    // endregion

    // region //////////////////////////////// SOURCE OVERRIDES ////////////////////////////////

    override fun prepareForReuse() {
        super.prepareForReuse()
        // Resets the gallery so a recycled row does not keep the previous post's media.
        binding.rowPostImageAndVideoView.prepareForReuse()
    }

    // endregion

    // region //////////////////////////////// PUBLIC METHODS ////////////////////////////////

    fun updateWith(post: Post) {
        // The gallery is hidden for posts without images or videos, but it is still configured
        // below.
        binding.rowPostImageAndVideoView.isVisible = post.hasImagesAndVideos
        binding.rowPostImageAndVideoView.isEditable = false
        // The play button shows only when the post is neither a concept nor being edited. A
        // concept post under edit has no play button.
        binding.rowPostImageAndVideoView.showPlayButton = !post.isConcept && !post.isEditing
        binding.rowPostImageAndVideoView.setImagesAndVideos(post.imagesAndVideos)
    }

    // endregion
}
