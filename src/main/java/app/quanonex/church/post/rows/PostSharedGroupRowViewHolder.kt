/*
 * Feed row for a shared group. It forwards the action-button and row taps to a nested group view,
 * and binds a group that may be null with editing always off.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostSharedGroupBinding
import app.quanonex.church.post.SharedGroup

class PostSharedGroupRowViewHolder(itemView: View): PostBaseRowViewHolder(itemView) {
    private val binding = RowPostSharedGroupBinding.bind(itemView)

    // - Listeners

    var onActionButtonClicked: ((SharedGroup) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedGroupView.onActionButtonClicked = value
        }

    /**
     * The row tap is wired to the nested view's onButtonClicked, not to a container callback as in
     * the shared event row.
     */
    var onSharedGroupClicked: ((SharedGroup) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostSharedGroupView.onButtonClicked = value
        }

    // - View (re)use

    override fun prepareForReuse() {
        // The base holder is reset before the nested group view.
        super.prepareForReuse()

        binding.rowPostSharedGroupView.prepareForReuse()
    }

    fun updateWith(sharedGroup: SharedGroup?) {
        // A feed row never lets the group be removed; a null group shows as deleted.
        binding.rowPostSharedGroupView.updateWith(
            sharedGroup = sharedGroup,
            canEdit = false
        )
    }
}
