/*
 * Feed row for a post that carries charities. It adds a charities card to the base post row and
 * forwards the card's give button to a settable listener.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostCharitiesBinding

class PostCharitiesRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView) {
    private val binding = RowPostCharitiesBinding.bind(itemView)

    // - Listeners

    var onGiveToCharitiesButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Setting the listener also hands it to the card, so assigning null clears the card's
            // handler too.
            binding.rowPostGivingCharitiesView.onGiveButtonClicked = value
        }

    // - Initialisation

    init {
        // Feed rows never let the charities be removed.
        binding.rowPostGivingCharitiesView.isEditable = false
    }
}
