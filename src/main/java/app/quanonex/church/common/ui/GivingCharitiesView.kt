/*
 * Shows a charity card with delete and give buttons, exposed as two optional callbacks, plus two
 * switches that change its look. isEditable shows or removes the delete button. hasWhiteBackground
 * swaps the container background and the image between two pairs of drawable resources. The
 * companion handlers call the matching callback when one is set.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.GivingCharitiesViewBinding

class GivingCharitiesView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // A null callback means the click does nothing.
    var onDeleteButtonClicked: (() -> Unit)? = null
    var onGiveButtonClicked: (() -> Unit)? = null

    private val binding = GivingCharitiesViewBinding.inflate(layoutInflater, this, true)

    var isEditable: Boolean = true
    set(value) {
        field = value
        // GONE also takes the button out of the layout, so it leaves no empty space.
        binding.givingCharitiesDeleteButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    // The setter doesn't run for the initial value, so the look comes from the layout until the
    // first assignment.
    var hasWhiteBackground: Boolean = false
    set(value) {
        field = value
        binding.givingCharitiesContainer.background = drawable(if (value) 2131231426 else 2131231355)
        binding.givingCharitiesImageView.setImageDrawable(drawable(if (value) 2131231188 else 2131231187))
    }

    init {
        // Clips the container's children to its outline, which follows the background drawable's
        // shape.
        binding.givingCharitiesContainer.clipToOutline = true
        binding.givingCharitiesDeleteButton.setOnClickListener(GivingCharitiesClickListener(this, 0))
        binding.givingCharitiesGiveButton.setOnClickListener(GivingCharitiesClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun handleDeleteClick(view: GivingCharitiesView, clickedView: View) {
            view.onDeleteButtonClicked?.invoke()
        }

        @JvmStatic
        fun handleGiveClick(view: GivingCharitiesView, clickedView: View) {
            view.onGiveButtonClicked?.invoke()
        }
    }
}
