/*
 * Gives RecyclerView view holders shared click handling and section-aware backgrounds. Subclasses
 * override the reuse and display hooks, adapters attach listeners through the setters, and
 * getBackgroundDrawable picks a background from an item's place in its section.
 */
package app.quanonex.church.common.ui.recyclerview

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.ui.TextFieldClickListener
import app.quanonex.church.common.extension.widget.recyclerview.drawable

/**
 * A base implementation for other ViewHolders to inherit from.
 */
open class BetterViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Keep a reference to the OnLongClickListener. Although this property is not used, we need
     * it to be able to implement the hasOnLongClickListener.
     */
    private var longClickListener: ((View) -> Unit)? = null

    /**
     * True after setOnLongClickListener was last called with a non-null listener; passing null
     * makes it false again.
     */
    val hasOnLongClickListener get() = longClickListener != null

    open var hasDivider: Boolean = true

    open fun prepareForReuse() {
    }

    open fun prepareForDisplay() {
    }

    open fun setOnClickListener(onClickListener: ((View) -> Unit)?) {
        // The listener is wrapped rather than set directly, and a null listener is still wrapped
        // and installed.
        itemView.setOnClickListener(TextFieldClickListener(4, onClickListener))
    }

    open fun setOnLongClickListener(onLongClickListener: ((View) -> Unit)?) {
        this.longClickListener = onLongClickListener
        // A listener is installed even when onLongClickListener is null, so the item keeps
        // consuming long clicks.
        itemView.setOnLongClickListener { view -> dispatchLongClick(onLongClickListener, view) }
    }

    fun getBackgroundDrawable(
        isFirstInSection: Boolean,
        isLastInSection: Boolean,
        useChurchSpecificHighlight: Boolean = false,
    ): Drawable? {
        // Highlight cases are tested first, and within each group first-and-last comes before
        // first or last alone. For example, first=true, last=false, highlight=false gives
        // background_round_top, and an item that is neither first nor last gets the center
        // variant.
        return when {
            useChurchSpecificHighlight && isFirstInSection && isLastInSection -> drawable(R.drawable.background_primary_light)
            useChurchSpecificHighlight && isFirstInSection -> drawable(R.drawable.background_primary_light_top)
            useChurchSpecificHighlight && isLastInSection -> drawable(R.drawable.background_primary_light_bottom)
            useChurchSpecificHighlight -> drawable(R.drawable.background_primary_light_center)
            isFirstInSection && isLastInSection -> drawable(R.drawable.background_round)
            isFirstInSection -> drawable(R.drawable.background_round_top)
            isLastInSection -> drawable(R.drawable.background_round_bottom)
            else -> drawable(R.drawable.background_round_center)
        }
    }

    companion object {

        @JvmStatic
        fun dispatchClick(clickListener: ((View) -> Unit)?, view: View) {
            // Does nothing when clickListener is null.
            clickListener?.invoke(view)
        }

        // Always consumes the long click, even without a listener
        private fun dispatchLongClick(onLongClickListener: ((View) -> Unit)?, view: View): Boolean {
            onLongClickListener?.invoke(view)
            return true
        }
    }
}
