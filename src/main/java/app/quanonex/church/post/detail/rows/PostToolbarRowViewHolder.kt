/*
 * Puts a post's toolbar for liking, viewing likers, commenting and sharing into a list row, with
 * the comment count hidden. Most tap handlers are holder properties that the owner assigns and
 * that are read at tap time. The like handler and the post state come from each bound
 * PostToolbarViewModel.
 */
package app.quanonex.church.post.detail.rows

import android.view.View
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPostToolbarBinding
import app.quanonex.church.post.detail.PostToolbarViewModel

class PostToolbarRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowPostToolbarBinding.bind(itemView)

    init {
        binding.postToolbarView.isNumberOfCommentsVisible = false
    }

    var onLikeButtonLongClicked: ((likeButton: LikeButton) -> Unit)? = null
    var onShowPostLikersButtonClicked: (() -> Unit)? = null
    var onCreateCommentButtonClicked: (() -> Unit)? = null
    var onShareButtonClicked: (() -> Unit)? = null

    /**
     * Runs after the properties above are initialized; the lambda and the actions read the
     * holder's properties only when tapped, so assigning them later still takes effect.
     */
    init {
        binding.postToolbarView.onLikeButtonLongClicked = { likeButton ->
            onLikeButtonLongClicked?.invoke(likeButton)
        }
        binding.postToolbarView.onShowPostLikersButtonClicked = PostToolbarRowAction(this, 0)
        binding.postToolbarView.onCreateCommentButtonClicked = PostToolbarRowAction(this, 1)
        binding.postToolbarView.onShareButtonClicked = PostToolbarRowAction(this, 2)
    }

    fun updateWith(
        viewModel: PostToolbarViewModel,
        animated: Boolean = false,
    ) {
        binding.postToolbarView.updateWith(
            post = viewModel.post,
            animated = animated,
        )
        // Replaced on every bind, so a recycled row likes the post it now shows.
        binding.postToolbarView.onLikeButtonClicked = viewModel.onLikeButtonClicked
    }

    companion object {
        /**
         * Each of these forwards to the matching holder property and does nothing while that
         * property is null.
         */
        @JvmStatic
        fun onShowPostLikersClicked(holder: PostToolbarRowViewHolder) {
            holder.onShowPostLikersButtonClicked?.invoke()
        }

        @JvmStatic
        fun onCreateCommentClicked(holder: PostToolbarRowViewHolder) {
            holder.onCreateCommentButtonClicked?.invoke()
        }

        @JvmStatic
        fun onShareClicked(holder: PostToolbarRowViewHolder) {
            holder.onShareButtonClicked?.invoke()
        }
    }
}
