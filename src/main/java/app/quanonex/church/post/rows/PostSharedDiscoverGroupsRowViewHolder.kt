/*
 * Feed row for a post that shares the discover-groups invitation. It is the base post row plus a
 * card whose action button calls a settable listener, and it resets that card on reuse.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostSharedDiscoverGroupsBinding

class PostSharedDiscoverGroupsRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {
    private val binding = RowPostSharedDiscoverGroupsBinding.bind(itemView)

    // - Listeners

    var onDiscoverGroupsButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedDiscoverGroupsView.onActionButtonClicked = value
        }

    // - Initialisation

    init {
        // Feed rows never let the discover card be removed.
        binding.rowPostSharedDiscoverGroupsView.isEditable = false
    }

    // - View (re)use

    override fun prepareForReuse() {
        super.prepareForReuse()

        // The base row is reset first, then the card's own state, so a recycled holder shows
        // nothing from its previous post.
        binding.rowPostSharedDiscoverGroupsView.prepareForReuse()
    }
}
