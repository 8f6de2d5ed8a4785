package app.quanonex.church.group.addgroupmember

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGroupMemberBinding
import app.quanonex.church.user.MinimalUser

class GroupMemberRowViewHolder(itemView: View) : BetterViewHolder(itemView)
{
    private val binding = RowGroupMemberBinding.bind(itemView)

    /*
     * OVERRIDDEN METHODS
     */
    override fun prepareForReuse()
    {
        super.prepareForReuse()

        // Resets everything updateWith fills in, so a recycled row never shows the previous
        // member's picture, name or delete button before it is bound again.
        binding.groupMemberThumbnailView.prepareForReuse()
        binding.deleteGroupMemberImageButton.visibility = View.GONE
        binding.textView.visibility = View.GONE
    }

    /**
     * A null listener still installs lambdas on both delete buttons, but they then do nothing. The
     * clicked View is passed through, so the receiver can tell which button was pressed.
     */
    override fun setOnClickListener(onClickListener: ((View) -> Unit)?)
    {
        super.setOnClickListener(onClickListener)

        // Pass clicks on either delete button on to the original listener if provided.
        binding.deleteGroupMemberButton.setOnClickListener(AddGroupMemberClickListener(onClickListener, 0))

        binding.deleteGroupMemberImageButton.setOnClickListener(AddGroupMemberClickListener(onClickListener, 1))
    }

    /*
     * PUBLIC METHODS
     */
    fun updateWith(user: MinimalUser)
    {
        // Update the thumbnail view.
        binding.groupMemberThumbnailView.updateWith(user)

        // Update the name.
        binding.textView.text = user.firstName
        // Shown again because prepareForReuse hides it. The content descriptions below read the
        // name back from textView, so the text must be set first.
        binding.textView.visibility = View.VISIBLE

        // Set a content description for the button, so screen readers can properly read it.
        binding.deleteGroupMemberButton.contentDescription = getString(R.string.recyclerview_delete_content_description, binding.textView.text)

        // Set a content description for the image button, so screen readers can properly read it.
        binding.deleteGroupMemberImageButton.contentDescription = getString(R.string.recyclerview_delete_content_description, binding.textView.text)

        // Show the remove button.
        binding.deleteGroupMemberImageButton.visibility = View.VISIBLE
    }

    /*
     * LISTENER HELPERS
     */
    companion object
    {
        @JvmStatic
        fun onDeleteButtonClicked(onClickListener: ((View) -> Unit)?, view: View)
        {
            onClickListener?.invoke(view)
        }

        @JvmStatic
        fun onDeleteImageButtonClicked(onClickListener: ((View) -> Unit)?, view: View)
        {
            onClickListener?.invoke(view)
        }
    }
}
