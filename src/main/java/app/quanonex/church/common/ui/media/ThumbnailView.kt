/*
 * Shows a round avatar for a post's creator, a user or a group. It loads the image through Glide
 * when a thumbnail URL exists and otherwise draws a placeholder. Each updateWith goes through an
 * updateUI overload that first resets the initials text and the image view, which undoes styling
 * an earlier item left on a recycled view. The latest Glide request is kept in requestManager so
 * the next reset can cancel it. The companion's static functions apply the same placeholder
 * setters used when there is no URL.
 */
package app.quanonex.church.common.ui.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.databinding.ThumbnailViewBinding
import app.quanonex.church.model.Group
import app.quanonex.church.model.thumbnailUrl
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostType
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.initials
import app.ui.dispatch.UiCallbackDispatcher
import app.ui.listeners2.ViewCallbackDispatcher
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException

class ThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding : ThumbnailViewBinding = ThumbnailViewBinding.inflate(layoutInflater, this, true)

    // region Private properties

    private var requestManager: RequestManager? = null

    // endregion

    // region Private methods

    private fun updateUI(post: Post) {
        // The reset runs before loading so that a tint, background or initials from the previous
        // item cannot show under the new image.
        resetInitialsTextView()
        resetImageView()

        // Uses the post's creator image; when it has no thumbnail, the placeholder depends on
        // post.type.
        val thumbnailUrl = post.creatorImage.thumbnailUrl
        if (thumbnailUrl != null) {
            binding.thumbnailImageView.run {
                // Falls back to the placeholder when the thumbnail cannot be loaded
                requestManager = loadThumbnail(thumbnailUrl, true, UiCallbackDispatcher(6, this@ThumbnailView, post)::invoke)
            }
        } else {
            setPostCreatorPlaceHolder(post)
        }
    }

    private fun updateUI(user: MinimalUser?) {
        resetInitialsTextView()
        resetImageView()

        // A null user and a user without an image both reach the placeholder, but
        // setUserPlaceHolder treats the two cases differently.
        val thumbnailUrl = user?.image?.let { it.thumbnailUrl }
        if (thumbnailUrl != null) {
            binding.thumbnailImageView.run {
                requestManager = loadThumbnail(thumbnailUrl, true, UiCallbackDispatcher(5, this@ThumbnailView, user)::invoke)
            }
        } else {
            setUserPlaceHolder(user)
        }
    }

    private fun updateUI(group: Group?) {
        resetInitialsTextView()
        resetImageView()

        val thumbnailUrl = group?.image?.let { it.thumbnailUrl }
        if (thumbnailUrl != null) {
            binding.thumbnailImageView.run {
                requestManager = loadThumbnail(thumbnailUrl, true, ViewCallbackDispatcher(this@ThumbnailView, 14)::invoke)
            }
        } else {
            setGroupPlaceHolder()
        }
    }

    /**
     * Restores the scale type, background and tint, the three things the placeholder setters
     * change.
     */
    private fun resetImageView() {
        binding.thumbnailImageView.clear(requestManager)
        binding.thumbnailImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.thumbnailImageView.background = null
        binding.thumbnailImageView.imageTintList = null
    }

    private fun resetInitialsTextView() {
        binding.initialsTextView.text = ""
        binding.initialsTextView.visibility = View.GONE
    }

    private fun setGroupPlaceHolder() {
        binding.thumbnailImageView.setImageDrawable(drawable(R.drawable.group_icon))
        // The group icon sits centered on a primary round background and is tinted with the
        // secondary color; resetImageView has to undo all three.
        binding.thumbnailImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding.thumbnailImageView.background = drawable(R.drawable.round_up_primary_background)
        binding.thumbnailImageView.imageTintList = colorStateList(R.color.secondary)
    }

    private fun setPostCreatorPlaceHolder(post: Post) {
        when (post.type) {
            PostType.USER -> {
                // A post passes no user here, so a user post gets the generic avatar and never
                // initials.
                setUserPlaceHolder(null)
            }
            PostType.GROUP, PostType.FEED -> {
                setGroupPlaceHolder()
            }
        }
    }

    private fun setUserPlaceHolder(user: MinimalUser?) {
        // With no user there are no initials, so the generic avatar icon is shown and the
        // background stays as the reset left it.
        if (user == null) {
            binding.thumbnailImageView.setImageDrawable(drawable(R.drawable.place_holder_avatar_icon))
            return
        }

        binding.initialsTextView.run {
            visibility = View.VISIBLE
            // The initials are upper-cased and shown over a white round background on the image
            // view.
            text = user.initials.uppercase()
        }
        binding.thumbnailImageView.background = drawable(R.drawable.round_white_background)
    }

    // endregion

    // region Public methods

    fun updateWith(post: Post) {
        updateUI(post)
    }

    fun updateWith(user: MinimalUser?) {
        updateUI(user)
    }

    fun updateWith(group: Group?) {
        updateUI(group)
    }

    /**
     * Runs the same reset that updateUI does, for use before the view is bound to a new item.
     */
    fun prepareForReuse() {
        resetInitialsTextView()
        resetImageView()
    }

    // endregion

    companion object {
        // Failed thumbnail loads fall back to the placeholders, handed in by UiCallbackDispatcher
        // and ViewCallbackDispatcher.

        @JvmStatic
        fun onUserThumbnailLoaded(view: ThumbnailView, user: MinimalUser?, exception: GlideException?) =
            view.setUserPlaceHolder(user)

        @JvmStatic
        fun onPostThumbnailLoaded(view: ThumbnailView, post: Post, exception: GlideException?) =
            view.setPostCreatorPlaceHolder(post)

        @JvmStatic
        fun onGroupThumbnailLoaded(view: ThumbnailView, exception: GlideException?) = view.setGroupPlaceHolder()
    }
}
