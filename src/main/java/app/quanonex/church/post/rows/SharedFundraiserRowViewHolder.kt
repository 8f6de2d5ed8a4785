/*
 * Feed row for a shared fundraiser. It relays the row and give taps to a nested fundraiser view,
 * which is made read-only once at construction, and binds one fundraiser per update.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowSharedFundraiserBinding
import app.quanonex.church.main.giving.SharedFundraiser

class SharedFundraiserRowViewHolder(itemView: View): PostBaseRowViewHolder(itemView) {
    private val binding = RowSharedFundraiserBinding.bind(itemView)

    // - Listeners

    var onFundraiserButtonClicked: ((SharedFundraiser) -> Unit)? = null
        set(value) {
            field = value
            binding.sharedFundraiserView.onButtonClicked = value
        }

    var onGiveToFundraiserButtonClicked: ((SharedFundraiser) -> Unit)? = null
        set(value) {
            field = value
            binding.sharedFundraiserView.onGiveButtonClicked = value
        }

    // - Initialisation

    init {
        // Editing is switched off once here rather than on every bind, as the PDF and link preview
        // rows do.
        binding.sharedFundraiserView.isEditable = false
    }

    // - View (re)use

    override fun prepareForReuse() {
        super.prepareForReuse()

        binding.sharedFundraiserView.prepareForReuse()
    }

    // - Update

    fun updateWith(fundraiser: SharedFundraiser) {
        binding.sharedFundraiserView.updateWith(sharedFundraiser = fundraiser)
    }
}
