/*
 * Builds the header of a post: creator thumbnail and name, group name, posted-at time and an
 * unread badge. updateWith runs the parts in a fixed order and ends with a min-width pass that
 * measures the posted-at text written just before it. Clicks go through PostCreatorClickListener
 * instances bound to the current post, and the companion functions forward them to the owner's
 * callbacks, with thumbnail and name both reaching onCreatorInfoClicked; a null callback ignores
 * the click.
 */
package app.quanonex.church.post

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayout

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.common.extension.datetime.toCreatedAtString
import app.quanonex.church.common.extension.datetime.toDateTime
import app.quanonex.church.databinding.PostCreatorViewBinding

class PostCreatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  var onCreatorInfoClicked: ((post: Post) -> Unit)? = null
  var onNavigateToGroupClicked: ((post: Post) -> Unit)? = null

  private val binding = PostCreatorViewBinding.inflate(layoutInflater, this, true)

  /**
   * Measures the posted-at text with a new Paint at its default text size, not the TextView's own
   * paint, then passes the pixel result through dp() as the FlexboxLayout minimum width so flex
   * layout does not shrink the label below it. An empty label, as for a concept, gives 0.
   */
  private fun setFlexboxMinWidthForPostedAtTextView() {
    val postedAtText = binding.postCreatorPostedAtTextView.text.toString()
    val width =
        Paint()
            .measureText(
                postedAtText)
            .toInt()
    val params = binding.postCreatorPostedAtTextView.layoutParams as? FlexboxLayout.LayoutParams
    params?.minWidth = dp(width)
    binding.postCreatorPostedAtTextView.layoutParams = params
  }

  private fun updateSelectGroupButton(post: Post, isGroupNameVisible: Boolean, isClickable: Boolean) {
    binding.postCreatorSelectGroupButtonNameTextView.setOnClickListener(PostCreatorClickListener(this, post, 2))
    binding.postCreatorSelectGroupButtonNameTextView.text =
        if (post.type !in listOf(PostType.USER, PostType.FEED) && isClickable) {
          getString(R.string.post_creator_navigate_to_post_in, post.groupName)
        } else {
          post.groupName
        }

    binding.postCreatorSelectGroupButtonNameTextView.isVisible = isGroupNameVisible

    // Set after setOnClickListener, which makes a view clickable by itself; in the reverse order
    // the name would stay tappable when isClickable is false.
    binding.postCreatorSelectGroupButtonNameTextView.isClickable = isClickable
    if (isClickable) {
      // A clickable name uses a state selector so it reacts to presses, while a non-clickable one
      // gets the fixed primary color.
      binding.postCreatorSelectGroupButtonNameTextView.setTextColor(
          colorStateList(R.color.group_selector))
    } else {
      binding.postCreatorSelectGroupButtonNameTextView.setTextColor(color(R.color.primary))
    }
  }

  fun updateCreator(post: Post, isClickable: Boolean, isSharedPost: Boolean) {

    // Shared posts get a compact header, 64 dp high with a 32 dp thumbnail, against 72 and 40
    // otherwise; the thumbnail width copies its height to stay square.
    binding.postCreatorContainerView.layoutHeight = dp(if (isSharedPost) 64 else 72)
    binding.postCreatorThumbnailView.setOnClickListener(PostCreatorClickListener(this, post, 0))
    binding.postCreatorThumbnailView.layoutHeight = dp(if (isSharedPost) 32 else 40)
    binding.postCreatorThumbnailView.layoutWidth =
        binding.postCreatorThumbnailView.layoutHeight

    // As with the group name, clickability is applied after the listener because attaching a
    // listener switches it on.
    binding.postCreatorThumbnailView.isClickable = isClickable
    binding.postCreatorThumbnailView.updateWith(post)

    binding.postCreatorTextView.setOnClickListener(PostCreatorClickListener(this, post, 1))
    binding.postCreatorTextView.isClickable = isClickable
    binding.postCreatorTextView.text = post.creatorName(context)

  }

  fun updateMarkedAsRead(isPostRead: Boolean) {
    binding.postCreatorUnreadBadgeView.isVisible = !isPostRead
  }

  /**
   * Concepts have no posted time yet, so their text is cleared; a createdAt for which toDateTime
   * returns null also leaves the text empty.
   */
  fun updatePostedAt(post: Post) {
    binding.postCreatorPostedAtTextView.text =
        when (post.isConcept) {
          true -> null
          else -> post.createdAt.toDateTime()?.toCreatedAtString(context)
        }
    // INVISIBLE rather than GONE keeps the label's space in the layout for concepts.
    binding.postCreatorPostedAtTextView.visibility = if (post.isConcept) INVISIBLE else VISIBLE
  }

  /**
   * The min-width pass must stay last because it measures the text updatePostedAt has just set.
   */
  fun updateWith(post: Post, isPostRead: Boolean, isGroupNameVisible: Boolean, isClickable: Boolean, isSharedPost: Boolean) {
    updateCreator(post, isClickable, isSharedPost)

    updateSelectGroupButton(post, isGroupNameVisible, isClickable)
    updatePostedAt(post)
    updateMarkedAsRead(isPostRead)
    setFlexboxMinWidthForPostedAtTextView()
  }

  companion object {
    @JvmStatic
    fun onCreatorThumbnailClick(view: PostCreatorView, post: Post, clickedView: View) {
      view.onCreatorInfoClicked?.invoke(post)
    }

    @JvmStatic
    fun onCreatorTextClick(view: PostCreatorView, post: Post, clickedView: View) {
      view.onCreatorInfoClicked?.invoke(post)
    }

    @JvmStatic
    fun onNavigateToGroupButtonClick(view: PostCreatorView, post: Post, clickedView: View) {
      view.onNavigateToGroupClicked?.invoke(post)
    }
  }
}
