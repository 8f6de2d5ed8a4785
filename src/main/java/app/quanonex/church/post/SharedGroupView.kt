/*
 * Renders a shared group as a card with an image, name, member count and action button, or as a
 * deleted notice when the group is null. updateWith stores the group and rebuilds the card from it
 * and the edit and read-only flags, and the tap handlers later read that stored group. The request
 * manager from the image load is kept so prepareForReuse can clear that load before the view is
 * rebound.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.databinding.SharedGroupViewBinding
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.GroupType
import app.quanonex.church.model.url
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * A view for showing a [SharedGroup] as content in where it is used, for example in [PostContentView].
 */
class SharedGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SharedGroupViewBinding.inflate(layoutInflater, this, true)
    /**
     * Last group passed to updateWith; null means the deleted state, in which action and card taps
     * are ignored.
     */
    private var sharedGroup: SharedGroup? = null
    private var requestManager: RequestManager? = null

    /**
     * Only the setter acts: true gives the container the card drawable, false the bottom-border
     * drawable; updateWith never reapplies it.
     */
    var hasWhiteBackground: Boolean = false
        set(value) {
            field = value
            binding.sharedGroupContainer
                .background = drawable(if (value) R.drawable.card else R.drawable.border_bottom_color_background)
        }
    /**
     * Takes no argument, so it can fire even for a deleted group; the other two callbacks need a
     * stored group.
     */
    var onDeleteButtonClicked: (() -> Unit)? = null
    var onButtonClicked: ((SharedGroup) -> Unit)? = null
    var onActionButtonClicked: ((SharedGroup) -> Unit)? = null

    init {
        // Clips children such as the image to the container background's outline, so the
        // background's shape also bounds them.
        binding.sharedGroupContainer.clipToOutline = true
        binding.sharedGroupDeleteButton.setOnClickListener(SharedGroupClickListener(this, 0))
        binding.sharedGroupActionButton.setOnClickListener(SharedGroupClickListener(this, 1))
        binding.sharedGroupButton.setOnClickListener(SharedGroupClickListener(this, 2))
    }


    // region API

    fun updateWith(sharedGroup: SharedGroup?, canEdit: Boolean, isReadOnly: Boolean = false) {
        this.sharedGroup = sharedGroup
        // Delete stays visible in both states, so an editor can remove a reference to a deleted
        // group.
        binding.sharedGroupDeleteButton.isVisible = canEdit
        val isDeleted = sharedGroup == null

        with(binding) {
            // A deleted notice wraps its text; a live group gets a fixed 140dp card.
            sharedGroupContainer.layoutHeight = if (isDeleted) ViewGroup.LayoutParams.WRAP_CONTENT else dp(140)

            sharedGroupDeletedTextView.isVisible = isDeleted
            sharedGroupImageView.isVisible = !isDeleted
            sharedGroupNameTextView.isVisible = !isDeleted
            sharedGroupDescriptionTextView.isVisible = !isDeleted
            sharedGroupActionButton.isVisible = !isDeleted
            // True only for a non-null group whose isLoading is set.
            sharedGroupActivityIndicator.isVisible = sharedGroup?.isLoading == true

            // Visibility is settled before this return, so a deleted group leaves the hidden
            // views' old content untouched.
            if (sharedGroup == null) return

            val image = sharedGroup.image
            if (image != null) {
                // With a URL image, the placeholder styling from the else branch (tint, padding,
                // background) is undone first, then the image is loaded center-cropped and its
                // request manager kept for prepareForReuse.
                sharedGroupImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                sharedGroupImageView.imageTintList = null
                sharedGroupImageView.background = drawable(R.drawable.background_image_view_gradient)
                sharedGroupImageView.setPadding(0, 0, 0, 0)
                requestManager = sharedGroupImageView.loadImage(
                    image.url,
                    CornerRadius(dp(15f), 0f, 0f, dp(15f)),
                    CenterCrop(),
                    true
                )
            } else {
                sharedGroupImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                sharedGroupImageView.imageTintList = colorStateList(R.color.color_primary)
                sharedGroupImageView.background = drawable(R.drawable.background_image_view_gradient_invisible)
                sharedGroupImageView.setPadding(dp(32), 0, dp(32), 0)
                sharedGroupImageView.setImageDrawable(drawable(R.drawable.ic_group_background_placeholder))
            }

            sharedGroupNameTextView.text = sharedGroup.name
            sharedGroupDescriptionTextView.text =
                getPluralString(R.plurals.group_member_count, sharedGroup.numberOfMembers)

            // Only invitation-only groups use the follow label; every other type uses join.
            val actionText = when (sharedGroup.type) {
                GroupType.INVITATION_ONLY -> getString(R.string.follow)
                else -> getString(R.string.join)
            }
            // Read-only changes just the tint; the click listener stays attached.
            sharedGroupActionButton.backgroundTintList = colorStateList(
                if (isReadOnly) R.color.button_disabled else R.color.color_primary
            )
            // While loading, the text takes color_primary, the same color as the normal tint, so
            // the label blends into the button.
            sharedGroupActionButton.setTextColor(
                color(if (!sharedGroup.isLoading) R.color.white else R.color.color_primary)
            )
            // Membership state outranks type: a PENDING invitation-only group shows pending, and
            // only NONE falls back to follow or join.
            sharedGroupActionButton.text = when (sharedGroup.groupMemberState) {
                GroupMemberState.NONE -> actionText
                GroupMemberState.PENDING -> getString(R.string.pending)
                GroupMemberState.APPROVED -> getString(R.string.following)
            }
        }
    }

    /**
     * Clears the image load tracked by requestManager; call it before the view is rebound.
     */
    fun prepareForReuse() {
        binding.sharedGroupImageView.clear(requestManager)
    }

    // endregion


    // region Event Handlers

    private fun onDeleteButtonClick() {
        onDeleteButtonClicked?.invoke()
    }

    private fun onActionButtonClick() {
        // Does nothing while the view shows a deleted group.
        sharedGroup?.let { onActionButtonClicked?.invoke(it) }
    }

    private fun onButtonClick() {
        sharedGroup?.let { onButtonClicked?.invoke(it) }
    }

    // endregion

    companion object {
        /**
         * Static entry points that forward to the private handlers; the clicked view is ignored.
         */
        @JvmStatic
        fun onDeleteButtonClick(view: SharedGroupView, clickedView: View) = view.onDeleteButtonClick()

        @JvmStatic
        fun onActionButtonClick(view: SharedGroupView, clickedView: View) = view.onActionButtonClick()

        @JvmStatic
        fun onButtonClick(view: SharedGroupView, clickedView: View) = view.onButtonClick()
    }
}
