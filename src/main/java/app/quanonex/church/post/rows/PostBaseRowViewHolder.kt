/*
 * Shared base for post rows. It finds the creator, concept, message, toolbar and overlay button
 * views by id and binds a Post to them. Each callback property stores its lambda and forwards it
 * to the sub-view that raises it, so a handler set on the holder reaches the right child.
 * updateWith binds everything, while the narrower update methods refresh one part. A tap on the
 * message text without a selection replays a press on rowPostButton at the touch point, and
 * rowPostButton forwards the click to the item view.
 */
package app.quanonex.church.post.rows

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.BetterTextView
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Church
import app.quanonex.church.model.LikeType
import app.quanonex.church.post.Post
import app.quanonex.church.post.PostConceptView
import app.quanonex.church.post.PostCreatorView
import app.quanonex.church.post.PostToolbarView
import app.quanonex.church.post.message

abstract class PostBaseRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    // region //////////////////////////////// VIEWS ////////////////////////////////

    private val rowPostButton: View
        get() = itemView.findViewById(R.id.rowPostButton)

    /**
     * These getters call findViewById on every access instead of caching. Every subclass layout
     * must therefore contain each of these ids.
     */
    private val rowPostConceptView: PostConceptView
        get() = itemView.findViewById(R.id.rowPostConceptView)

    private val rowPostCreatorView: PostCreatorView
        get() = itemView.findViewById(R.id.rowPostCreatorView)

    private val rowPostMessageTextView: BetterTextView
        get() = itemView.findViewById(R.id.rowPostMessageTextView)

    private val rowPostToolbarView: PostToolbarView
        get() = itemView.findViewById(R.id.rowPostToolbarView)

    // endregion

    // region //////////////////////////////// PROPERTIES ////////////////////////////////

    var onCommentsButtonClicked: (() -> Unit)? = null
        set(value) {
            // The same store-and-forward pattern is used by every callback below. Setting null
            // also clears the sub-view's handler.
            field = value
            rowPostToolbarView.onCommentsButtonClicked = field
        }

    var onCreateCommentButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            rowPostToolbarView.onCreateCommentButtonClicked = field
        }

    var onCreatorInfoClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostCreatorView.onCreatorInfoClicked = field
        }

    var onDeletePostButtonClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostConceptView.onDeletePostButtonClicked = field
        }

    var onEditPostButtonClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostConceptView.onEditPostButtonClicked = field
        }

    var onLikeButtonClicked: ((LikeType?) -> Unit)? = null
        set(value) {
            field = value
            rowPostToolbarView.onLikeButtonClicked = field
        }

    var onLikeButtonLongClicked: ((LikeButton) -> Unit)? = null
        set(value) {
            field = value
            rowPostToolbarView.onLikeButtonLongClicked = field
        }

    var onNavigateToGroupClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostCreatorView.onNavigateToGroupClicked = field
        }

    var onShareButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            rowPostToolbarView.onShareButtonClicked = field
        }

    var onTryAgainButtonClicked: ((Post) -> Unit)? = null
        set(value) {
            field = value
            rowPostConceptView.onTryAgainButtonClicked = field
        }

    // endregion

    // region //////////////////////////////// PRIVATE METHODS ////////////////////////////////

    private fun setMessage(church: Church, post: Post) {
        // Builds the message from the post and the church. A null or blank result hides the text
        // view.
        val message = post.message(context, church)
        rowPostMessageTextView.apply {
            // Text longer than six lines ends with the "read more" string as a coloured ellipsis.
            maxLines = 6
            isLinkifyEnabled = true
            canClickLinks = true
            isVisible = message.isNotNullOrBlank()
            ellipsis = getString(R.string.read_more)
            ellipsisColor = color(R.color.color_text_view_linkify)
            setText(message, post.canContainMarkdown)
            setOnClickListener {
                // While text is selected, a tap does not count as a row tap, so selecting text
                // does not open the post.
                if (hasSelection().not()) {
                    pressRowButton(this)
                }
            }
        }
    }

    // endregion

    // region //////////////////////////////// PUBLIC METHODS ////////////////////////////////

    fun pressRowButton(
        fromTextView: BetterTextView
    ) {
        // Places the button's ripple at the touch point, moving y down by the creator view's
        // bottom edge. A touch at (120, 40) with the creator ending at 96 gives a hotspot at (120,
        // 136).
        val lastTouchDownPosition = fromTextView.lastTouchDownPosition
        rowPostButton.background.setHotspot(
            lastTouchDownPosition.x,
            lastTouchDownPosition.y + rowPostCreatorView.bottom
        )
        // The pressed state is set around callOnClick so the background shows the press. The click
        // itself runs rowPostButton's listener.
        rowPostButton.isPressed = true
        rowPostButton.callOnClick()
        rowPostButton.isPressed = false
    }

    fun updateConceptView(post: Post) {
        rowPostConceptView.updateWith(post)
    }

    fun updateLike(post: Post) {
        rowPostToolbarView.updateLike(post, true)
    }

    fun updateMarkedAsRead(isRead: Boolean) {
        rowPostCreatorView.updateMarkedAsRead(isRead)
    }

    fun updateMessage(church: Church, post: Post) {
        setMessage(church, post)
    }

    fun updateNumberOfComments(post: Post) {
        rowPostToolbarView.updateNumberOfComments(post)
    }

    fun updatePostCreator(post: Post) {
        rowPostCreatorView.updateCreator(post, true, false)
    }

    fun updatePostedAt(post: Post) {
        rowPostCreatorView.updatePostedAt(post)
    }

    fun updateWith(
        church: Church,
        post: Post,
        isRead: Boolean,
        isGroupNameVisible: Boolean
    ) {
        // Sends taps on the overlay button, including those replayed from the message text, to the
        // item view's own click listener.
        rowPostButton.setOnClickListener { itemView.callOnClick() }
        rowPostCreatorView.updateWith(post, isRead, isGroupNameVisible, true, false)

        rowPostToolbarView.updateWith(post)
        rowPostConceptView.updateWith(post)
        setMessage(church, post)
    }

    // endregion
}
