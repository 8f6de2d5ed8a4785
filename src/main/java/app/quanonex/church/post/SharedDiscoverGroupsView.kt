/*
 * Card view for a shared discover-groups item. It inflates its layout into itself, restyles that
 * layout for a white or non-white host background, and exposes delete and action callbacks.
 * Callers assign hasWhiteBackground and isEditable after construction, and each setter immediately
 * updates the bound views. The init block attaches listener objects to the delete and go-to
 * buttons. The companion helpers run whichever callback is assigned at that moment.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.SharedDiscoverGroupsViewBinding

class SharedDiscoverGroupsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin initializers write the backing field without calling the setter. So until this is
     * assigned, the views show the layout's own resources, even though the value reads false.
     */
    var hasWhiteBackground: Boolean = false
        set(value) {
            field = value

            // Each of the four views takes one of two resources chosen by the same flag, so both
            // branches must be changed together.
            binding.discoverGroupsContainer.background = drawable(
                if (value) R.drawable.rounded_rect_17dp_whitesmoke
                else R.drawable.rounded_rect_cardview_16dp_white
            )
            binding.discoverGroupsImageView.setImageDrawable(drawable(
                if (value) R.drawable.shared_discover_groups_black
                else R.drawable.shared_discover_groups_white
            ))
            binding.discoverGroupsBackground.setBackgroundColor(color(
                if (value) R.color.whitesmoke
                else R.color.beige
            ))
            binding.discoverGroupsImageOverlayView.setImageDrawable(drawable(
                if (value) R.drawable.shared_discover_groups_overlay_outline_black
                else R.drawable.shared_discover_groups_overlay_outline_white
            ))
        }

    var isEditable: Boolean = true
        set(value) {
            field = value
            // GONE rather than INVISIBLE also removes the button's space from the layout.
            binding.discoverGroupsDeleteButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    var onDeleteButtonClicked: (() -> Unit)? = null
    var onActionButtonClicked: (() -> Unit)? = null

    /**
     * Inflating with attachToRoot true makes this view the layout's parent, so no addView call is
     * needed.
     */
    private val binding = SharedDiscoverGroupsViewBinding.inflate(
        layoutInflater,
        this,
        true
    )

    init {
        // Clipping follows the outline of the rounded background, so children cannot draw past the
        // rounded corners.
        binding.discoverGroupsContainer.clipToOutline = true
        binding.discoverGroupsAppIconContainer.clipToOutline = true

        binding.discoverGroupsDeleteButton.setOnClickListener(SharedDiscoverGroupsClickListener(this, 0))

        binding.discoverGroupsGoToButton.setOnClickListener(SharedDiscoverGroupsClickListener(this, 1))
    }

    fun prepareForReuse() {}

    companion object {
        @JvmStatic
        fun handleDeleteButtonClick(view: SharedDiscoverGroupsView, clickedView: View) {
            // A null callback makes the click a no-op.
            view.onDeleteButtonClicked?.invoke()
        }

        @JvmStatic
        fun handleActionButtonClick(view: SharedDiscoverGroupsView, clickedView: View) {
            view.onActionButtonClicked?.invoke()
        }
    }
}
