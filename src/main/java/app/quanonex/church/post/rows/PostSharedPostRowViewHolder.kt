/*
 * Binds a post that reposts another post into one nested shared post view, shown read-only and not
 * clickable. Each listener setter keeps its callback in its own field and hands it to the matching
 * callback on the nested view. Those callbacks cover media, PDFs, link previews, giving, groups,
 * discover groups and events. A tap on the shared message text is instead routed through the
 * companion function to the base holder's pressRowButton. prepareForReuse resets the base holder
 * and then the nested view before the row is bound again.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostSharedPostBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.model.Church
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.post.Post
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.sharedPost
import app.ui.listeners2.ViewClickListener

class PostSharedPostRowViewHolder(itemView: View): PostBaseRowViewHolder(itemView) {
    private val binding = RowPostSharedPostBinding.bind(itemView)
    
    // - Listeners

    var onAttendanceButtonClicked: ((EventAttendanceState) -> Unit)? = null
        set(value) {
            // As in the other feed rows, each setter mirrors the callback into the nested view.
            // Reassigning replaces it there, and null is passed along as well.
            field = value
            binding.rowPostSharedPostView.onAttendanceButtonClicked = value
        }

    var onAttendeesButtonClicked: ((SharedEvent) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onAttendeesButtonClicked = value
        }
        
    /**
     * Unlike the fundraiser callback, the charities callback takes no argument.
     */
    var onGiveToCharitiesButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onGiveToCharitiesButtonClicked = value
        }

    var onGiveToFundraiserButtonClicked: ((SharedFundraiser) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onGiveToFundraiserButtonClicked = value
        }
        
    /**
     * One callback serves both a tap on a single item and the show-more button. The handler
     * therefore receives an ImageOrVideo in both cases.
     */
    var onImageOrVideoClicked: ((ImageOrVideo) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onImageOrVideoButtonClicked = value
            binding.rowPostSharedPostView.onShowMoreImagesOrVideosButtonClicked = value
        }

    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onPdfButtonClicked = value
        }

    var onSharedDiscoverGroupsButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onSharedDiscoverGroupsButtonClicked = value
        }

    var onSharedEventClicked: ((SharedEvent) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onSharedEventClicked = value
        }

    var onSharedGroupActionButtonClicked: ((SharedGroup) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onSharedGroupActionButtonClicked = value
        }

    var onSharedGroupButttonClicked: ((SharedGroup) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onSharedGroupButtonClicked = value
        }

    /**
     * The outer name says web link preview, but it feeds the nested view's
     * onLinkPreviewButtonClicked.
     */
    var onWebLinkPreviewButtonClicked: ((LinkPreviewResponse) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedPostView.onLinkPreviewButtonClicked = value
        }

    // - Initialisation

    init {
        // Only the message text gets a click listener here. Every other tap reaches the caller
        // through the callbacks above.
        binding.rowPostSharedPostView.sharedPostMessageTextView.setOnClickListener(ViewClickListener(this, 3))
    }

    // - View (re)use

    override fun prepareForReuse() {
        super.prepareForReuse()

        binding.rowPostSharedPostView.prepareForReuse()
    }

    /**
     * post.sharedPost, the inner reposted post, is bound rather than the outer post that was
     * passed in. church is passed through unchanged.
     */
    fun updateWith(church: Church, post: Post, animated: Boolean) {
        // Unlike the shared event row, the nested view here is never clickable or editable and
        // offers no show-original link; only animated varies per bind.
        binding.rowPostSharedPostView.updateWith(
            church = church,
            post = post.sharedPost,
            canEdit = false,
            canShowOriginalPost = false,
            isClickable = false,
            animated = animated,
        )
    }

    companion object {
        /**
         * A tap on the shared message text, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun onMessageTextClicked(holder: PostSharedPostRowViewHolder, view: View) =
            holder.pressRowButton(holder.binding.rowPostSharedPostView.sharedPostMessageTextView)
    }
}
