/*
 * Binds the first link preview of a feed post into a link preview view that cannot be edited. Taps
 * on that view go to a callback that can be set from outside.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostLinkPreviewBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.post.Post

class PostLinkPreviewRowViewHolder(itemView: View): PostBaseRowViewHolder(itemView) {
    private val binding = RowPostLinkPreviewBinding.bind(itemView)

    // - Listeners

    var onLinkPreviewButtonClicked: ((LinkPreviewResponse) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostLinkPreviewView.onLinkPreviewClicked = value
        }

    // - View (re)use

    fun updateWith(post: Post) {
        // Only the first preview is used. With no previews the value is null.
        val webLink = post.linkPreviews.firstOrNull()?.toWebLinkPreviewResponse()
        // These are the only two outcomes: a null link gives UNKNOWN and any other link gives
        // SUCCEEDED. The view is therefore never given any other state from this method.
        val state = when (webLink) {
            null -> LinkPreviewState.UNKNOWN
            else -> LinkPreviewState.SUCCEEDED
        }

        binding.rowPostLinkPreviewView.apply {
            isEditable = false
            updateWith(state, webLink)
        }
    }
}
