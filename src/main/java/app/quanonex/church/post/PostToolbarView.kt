/*
 * Draws the action bar under a post: a like button, comment and share buttons, and an optional row
 * showing who liked the post. Callers assign the callback properties and then call updateWith, or
 * updateLike and updateNumberOfComments separately, whenever the post changes. updateLike caches
 * the signed-in user's like in `like`, and handleLikeButtonClick reads that cache to choose
 * between removing and adding a like. The view is 48dp tall, or 96dp when the likers row is shown.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.android.isMostCompactSupportedWith
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.PostToolbarViewBinding
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.tinyDrawable
import kotlin.jvm.JvmOverloads

class PostToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onCreateCommentButtonClicked: (() -> Unit)? = null
    var onCommentsButtonClicked: (() -> Unit)? = null
    var onLikeButtonClicked: ((LikeType?) -> Unit)? = null
    var onLikeButtonLongClicked: ((LikeButton) -> Unit)? = null
    var onShareButtonClicked: (() -> Unit)? = null
    /**
     * Each assignment replaces the likes row's click listener; assigning null leaves a listener
     * that does nothing.
     */
    var onShowPostLikersButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value

            binding.postToolbarLikesContainer
                .setOnClickListener { value?.invoke() }
        }

    var isNumberOfCommentsVisible = true
        set(value) {
            field = value
            binding.postToolbarCommentsButton.isVisible = value
        }

    /**
     * Inflated and attached to this view while the instance is built, before the init block runs,
     * so the setters and init can use it.
     */
    private val binding =
        PostToolbarViewBinding.inflate(layoutInflater, this, true)

    /**
     * The signed-in user's like from the last updateLike call; it stays null until updateLike has
     * run.
     */
    private var like: LikeType? = null

    init {
        // The share label is hidden on the most compact supported screen size, leaving only the
        // button.
        binding.postToolbarShareTextView.isVisible = !context.isMostCompactSupportedWith
        binding.postToolbarLikeButton.setOnLongClickListener { clickedView ->
            clickedView.parent.requestDisallowInterceptTouchEvent(true)
            clickedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            onLikeButtonLongClicked?.invoke(binding.postToolbarLikeButton)
            // Returning true consumes the long press, so no ordinary click follows it.
            return@setOnLongClickListener true
        }
        binding.postToolbarLikeButton.setOnClickListener(PostToolbarClickListener(this, 0))
        binding.postToolbarCreateCommentButton.setOnClickListener(PostToolbarClickListener(this, 1))
        binding.postToolbarCommentsButton.setOnClickListener(PostToolbarClickListener(this, 2))
        binding.postToolbarShareButton.setOnClickListener(PostToolbarClickListener(this, 3))
    }

    fun updateWith(post: Post, animated: Boolean = false) {
        updateLike(post, animated)
        updateNumberOfComments(post)
    }

    fun updateLike(post: Post, animated: Boolean = false) {
        val like = post.likes?.likeFromSignedInUser
        val totalLikes = post.likes?.totalLikeCount ?: 0
        val likedBy = post.likes?.getMostPopularLikes() ?: emptyList()
        // Likers are shown only when someone besides the user liked the post. With the user's own
        // like and a total of 1, nothing is shown; a total of 2 shows them. With no own like, a
        // total of 1 is enough.
        val shouldDisplayLikers = likedBy.isNotEmpty() && (if (like != null && totalLikes > 1) {
            true
        } else like == null && totalLikes > 0)

        val firstLikeDrawable =
            likedBy.getOrNull(0)?.tinyDrawable
        val secondLikeDrawable =
            likedBy.getOrNull(1)?.tinyDrawable
        val thirdLikeDrawable =
            likedBy.getOrNull(2)?.tinyDrawable

        // The toolbar container gets the same height, so the extra 48dp goes to the likers row.
        layoutHeight = if (shouldDisplayLikers) dp(96) else dp(48)
        binding.postToolbarContainer.layoutHeight = layoutHeight
        binding.postToolbarLikesContainer.isVisible = shouldDisplayLikers

        // The transition is started before the images and texts below change, so those changes
        // animate.
        if (animated) {
            binding.postToolbarLikesContainer.beginDelayedTransition(
                ParallelAutoTransition()
            )
        }

        // Up to three like icons are shown, one per entry in the most popular likes; missing
        // entries are hidden.
        binding.postToolbarFirstLikeImageView.isVisible = firstLikeDrawable != null
        binding.postToolbarFirstLikeImageView.setImageDrawable(
            firstLikeDrawable?.let { drawable(it) }
        )
        binding.postToolbarSecondLikeImageView.isVisible = secondLikeDrawable != null
        binding.postToolbarSecondLikeImageView.setImageDrawable(
            secondLikeDrawable?.let { drawable(it) }
        )
        binding.postToolbarThirdLikeImageView.isVisible = thirdLikeDrawable != null
        binding.postToolbarThirdLikeImageView.setImageDrawable(
            thirdLikeDrawable?.let { drawable(it) }
        )
        binding.postToolbarLikeCreatorsTextView.text =
            post.likes?.getPostCreators(context)
        binding.postToolbarDivider.isVisible = shouldDisplayLikers

        binding.postToolbarLikeButton
            .update(
                like,
                animated && like != null
            )
        this.like = like
    }

    fun updateNumberOfComments(post: Post) {
        val numberOfComments = post.numberOfComments
        binding.postToolbarCommentsTextView.text =
            getPluralString(R.plurals.comment, numberOfComments)
    }

    companion object {
        @JvmStatic
        fun handleLikeButtonClick(view: PostToolbarView, clickedView: View) {
            // Haptic feedback always comes from the like button, whichever view was passed in.
            view.binding
                .postToolbarLikeButton
                .performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // A tap removes an existing like, otherwise it adds a LOVE like
            view.onLikeButtonClicked?.invoke(if (view.like != null) null else LikeType.LOVE)
        }

        @JvmStatic
        fun handleCreateCommentButtonClick(view: PostToolbarView, clickedView: View) {
            view.onCreateCommentButtonClicked?.invoke()
        }

        @JvmStatic
        fun handleCommentsButtonClick(view: PostToolbarView, clickedView: View) {
            view.onCommentsButtonClicked?.invoke()
        }

        @JvmStatic
        fun handleShareButtonClick(view: PostToolbarView, clickedView: View) {
            view.onShareButtonClicked?.invoke()
        }
    }
}
