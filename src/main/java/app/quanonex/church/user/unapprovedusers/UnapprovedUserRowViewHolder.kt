package app.quanonex.church.user.unapprovedusers

import android.view.View
import app.quanonex.church.databinding.RowUnapprovedUserBinding
import app.quanonex.church.user.UserRowViewHolder

/**
 * A user row with deny and approve buttons. The handlers are set on every bind, so a recycled
 * row reports the user it currently shows.
 */
class UnapprovedUserRowViewHolder(itemView: View) : UserRowViewHolder(itemView) {

    private val binding = RowUnapprovedUserBinding.bind(itemView)

    var onDenyUserClicked: (() -> Unit)? = null
    var onApproveUserClicked: (() -> Unit)? = null

    init {
        binding.denyButton.setOnClickListener(UnapprovedUserRowClickListener(this, 0))
        binding.approveButton.setOnClickListener(UnapprovedUserRowClickListener(this, 1))
    }

    companion object {

        @JvmStatic
        fun onDenyClicked(viewHolder: UnapprovedUserRowViewHolder, view: View) {
            viewHolder.onDenyUserClicked?.invoke()
        }

        @JvmStatic
        fun onApproveClicked(viewHolder: UnapprovedUserRowViewHolder, view: View) {
            viewHolder.onApproveUserClicked?.invoke()
        }
    }
}
