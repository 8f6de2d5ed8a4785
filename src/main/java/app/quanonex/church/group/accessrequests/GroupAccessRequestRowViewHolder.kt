/*
 * Binds one access-request row: the member's thumbnail, name and comma-joined functions, plus a
 * rounded background chosen from the row's first or last position in its section. Two view model
 * types are accepted: GroupAccessRequestViewModel leaves the background to getBackgroundDrawable,
 * while GroupDetailUnapprovedMemberViewModel picks the drawables inline. The grant and deny
 * buttons get listeners that hold this holder, and the companion functions fire the optional
 * callbacks. prepareForReuse clears the thumbnail before the row is bound again.
 */
package app.quanonex.church.group.accessrequests

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowGroupAccessRequestBinding
import app.quanonex.church.group.detail.GroupDetailUnapprovedMemberViewModel
import app.quanonex.church.model.Image
import com.bumptech.glide.RequestManager

class GroupAccessRequestRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    private val binding = RowGroupAccessRequestBinding.bind(itemView)
    private var requestManager: RequestManager? = null

    /**
     * Assigned by whoever owns the row; while a callback is null, clicking its button does nothing
     * because the companion functions use safe calls.
     */
    var onDenyAccessButtonClicked: (() -> Unit)? = null
    var onGrantAccessButtonClicked: (() -> Unit)? = null

    init {
        binding.groupAccessRequestRowDenyButton.setOnClickListener(GroupAccessRequestClickListener(this, 0))

        binding.groupAccessRequestRowGrantButton.setOnClickListener(GroupAccessRequestClickListener(this, 1))
    }

    override fun prepareForReuse() {
        super.prepareForReuse()
        val groupAccessRequestRowImageView = binding.groupAccessRequestRowImageView
        groupAccessRequestRowImageView.clear(requestManager)
    }

    fun updateWith(viewModel: GroupAccessRequestViewModel) {
        val member = viewModel.member
        updateBackGround(viewModel)
        // This is called even when the image is null, so the view gets cleared; the other
        // updateWith skips the call when the image is null.
        updateImage(member.image);
        updateName(member.firstName, member.lastName)
        updateFunctions(member.functions)
    }

    fun updateWith(viewModel: GroupDetailUnapprovedMemberViewModel) {
        val member = viewModel.user
        hasDivider = false
        // Rows that are neither first nor last use the same background as a single row
        binding.groupAccessRequestRow.background = drawable(
            when {
                // The both-flags case must come first, or a single-row section would get the
                // top-rounded drawable.
                viewModel.isFirstInSection && viewModel.isLastInSection -> R.drawable.selector_rounded_white_background
                viewModel.isFirstInSection -> R.drawable.selector_white_background_top_rounded
                viewModel.isLastInSection -> R.drawable.selector_white_background_bottom_rounded
                else -> R.drawable.selector_rounded_white_background
            }
        )
        // With no image the view keeps what it already shows, so a recycled row depends on
        // prepareForReuse having cleared it.
        if (member.image != null) updateImage(member.image);
        updateName(member.firstName, member.lastName)
        updateFunctions(member.functions)
    }

    fun updateImage(image: Image?) {
        // Clears the image view without loading when no URL results.
        val groupAccessRequestRowImageView = binding.groupAccessRequestRowImageView
        // A null image passes a null key, and a null URL takes the clear-and-return path.
        val url = FileApiImpl.fileUrl(image?.thumbnailKey) ?: run {
            groupAccessRequestRowImageView.clear(requestManager)
            return
        }
        groupAccessRequestRowImageView.loadThumbnail(url, true)
    }

    fun updateName(firstName: String?, lastName: String?) {
        val groupAccessRequestRowNameTextView = binding.groupAccessRequestRowNameTextView
        // Example: ("Ana", "Lee") gives "Ana Lee", ("Ana", null) gives "Ana", and (null, "Lee")
        // leaves the text null because a last name alone is not shown.
        groupAccessRequestRowNameTextView.text = when {
            firstName != null && lastName != null -> "$firstName $lastName"
            firstName != null -> firstName
            else -> null
        }
    }

    fun updateFunctions(functions: List<String>) {
        // Example: ["Elder", "Choir"] shows "Elder, Choir"; an empty list hides the view and sets
        // empty text.
        binding.groupAccessRequestFunctionsTextView.visibility = if (functions.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.groupAccessRequestFunctionsTextView.text = functions.joinToString(", ")
    }

    fun updateBackGround(viewModel: GroupAccessRequestViewModel) {
        binding.groupAccessRequestRow.background = getBackgroundDrawable(
            viewModel.isFirstInSection,
            viewModel.isLastInSection
        )
    }

    companion object {
        /**
         * A static JVM method that takes the holder explicitly; the view argument is unused.
         */
        @JvmStatic
        fun onGrantAccessButtonClick(holder: GroupAccessRequestRowViewHolder, view: View) {
            holder.onGrantAccessButtonClicked?.invoke()
        }

        @JvmStatic
        fun onDenyAccessButtonClick(holder: GroupAccessRequestRowViewHolder, view: View) {
            holder.onDenyAccessButtonClicked?.invoke()
        }
    }
}
