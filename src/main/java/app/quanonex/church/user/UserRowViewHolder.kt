/*
 * Binds a MinimalUser to one list row in three screens: group members, approved users and
 * unapproved users. Each updateWith overload fills in the background, thumbnail, name and
 * functions, and then shows or hides the checkbox and admin label for its screen. Once a row is
 * bound, the highlight methods can replace its name or functions text with a span-colored copy for
 * the current search. prepareForReuse hides the checkbox and admin label again, because not every
 * overload resets them itself.
 */
package app.quanonex.church.user

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.LongClickListener
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupRowClickListener
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowUserBinding
import app.quanonex.church.group.detail.GroupDetailMemberViewModel
import app.quanonex.church.model.QueryMatch
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import app.quanonex.church.user.unapprovedusers.UnapprovedUserViewModel

open class UserRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowUserBinding = RowUserBinding.bind(itemView)

    init {
        binding.userContainer.setOnClickListener(SelectGroupRowClickListener(itemView, 6))
        binding.userContainer.setOnLongClickListener(LongClickListener(2, this, itemView))
    }

    /**
     * For the signed-in user, the name is shown as the "you" string alone. The row's background
     * depends on where it sits in its section.
     */
    fun updateWith(
        viewModel: GroupDetailMemberViewModel
    ) {

        val user = viewModel.user
        val isSelf = viewModel.isSignedInUser
        val firstName = if (isSelf) getString(R.string.common_you) else user.firstName
        // A null last name makes setName show only the first name.
        val lastName = if (isSelf) null else user.lastName
        binding.userContainer.background =
            getBackgroundDrawable(viewModel.isFirstInSection, viewModel.isLastInSection)
        binding.userThumbnailView.updateWith(user)
        setName(firstName, lastName)
        setFunctions(user.functions)
        // This overload never touches the checkbox, so it stays hidden only through the reset in
        // prepareForReuse.
        binding.userRowAdminTextView.visibility =
            if (viewModel.isGroupAdmin) View.VISIBLE else View.GONE
    }

    fun updateWith(viewModel: ApprovedUserViewModel) {

        val user = viewModel.user
        // Approved rows show a divider under every row except the last in a section, rather than
        // using a positional background. The background is clickable only when the row is
        // checkable.
        hasDivider = !viewModel.isLastInSection
        binding.userContainer.background =
            if (viewModel.isCheckable) drawable(R.drawable.background_row_clickable)
            else drawable(R.drawable.background_row)
        binding.userThumbnailView.updateWith(user)
        setName(user.firstName, user.lastName)
        setFunctions(user.functions)
        binding.userRowCheckBox.visibility =
            if (viewModel.isCheckable) View.VISIBLE else View.GONE
        binding.userRowCheckBox.isChecked = viewModel.isChecked
        binding.userRowAdminTextView.visibility =
            if (viewModel.isGroupAdmin) View.VISIBLE else View.GONE
    }

    fun updateWith(viewModel: UnapprovedUserViewModel) {

        val user = viewModel.user
        binding.userContainer.background =
            getBackgroundDrawable(viewModel.isFirstInSection, viewModel.isLastInSection)
        binding.userThumbnailView.updateWith(user)
        setName(user.firstName, user.lastName)
        setFunctions(user.functions)
        // Unapproved rows never show the checkbox or admin label, so both are hidden explicitly.
        resetAccessoryView()
    }

    private fun resetAccessoryView() {
        binding.userRowCheckBox.visibility = View.GONE
        binding.userRowAdminTextView.visibility = View.GONE
    }

    /**
     * The view is hidden for an empty list, so no empty line takes up space. Otherwise the
     * functions are joined with commas, as highlightFunctions expects.
     */
    private fun setFunctions(functions: List<String>) {
        binding.functionsTextView.visibility =
            if (functions.isEmpty()) View.GONE else View.VISIBLE
        binding.functionsTextView.text = functions.joinToString(", ")
    }

    /**
     * Colors the text of a match with the accent color. The span starts where the match is found
     * and is as long as the query.
     */
    private fun setHighlightSpan(
        spannable: SpannableString,
        match: String,
        query: String,
        useLastIndex: Boolean = false
    ) {
        val startIndex =
            if (useLastIndex) spannable.lastIndexOf(match) else spannable.indexOf(match, ignoreCase = true)
        val endIndex = startIndex + query.length
        val foregroundColorSpan = ForegroundColorSpan(color(R.color.colorAccent))
        spannable.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @SuppressLint("SetTextI18n")
    private fun setName(firstName: String?, lastName: String?) {
        val name = if (firstName == null || lastName == null) firstName else "$firstName $lastName"
        binding.nameTextView.text = name
    }

    /**
     * This rebuilds the same comma-joined text as setFunctions, so the match positions line up
     * with what is shown.
     */
    fun highlightFunctions(
        user: MinimalUser,
        functionByQuery: List<QueryMatch>
    ) {

        val spannable = SpannableString(user.functions.joinToString(", "))
        functionByQuery.forEach {
            setHighlightSpan(spannable, match = it.match, query = it.query)
        }
        binding.functionsTextView.text = spannable
    }

    fun highlightName(
        user: MinimalUser,
        firstNameQueries: List<QueryMatch>,
        lastNameQueries: List<QueryMatch>
    ) {

        // The spannable is built from the full "first last" name, so it ignores the "you" text set
        // for the signed-in user.
        val spannable = SpannableString(user.name)
        firstNameQueries.forEach {
            setHighlightSpan(spannable, match = it.match, query = it.query)
        }
        lastNameQueries.forEach {
            setHighlightSpan(spannable, match = it.match, query = it.query, useLastIndex = true)
        }
        binding.nameTextView.text = spannable
    }

    /**
     * Rows are recycled, so the thumbnail and accessory views are cleared before the next bind.
     */
    override fun prepareForReuse() {
        super.prepareForReuse()
        binding.userThumbnailView.prepareForReuse()
        resetAccessoryView()
    }

    fun updateIsChecked(isChecked: Boolean) {
        binding.userRowCheckBox.isChecked = isChecked
    }

    fun updateIsGroupAdmin(isGroupAdmin: Boolean) {
        binding.userRowAdminTextView.visibility = if (isGroupAdmin) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * A tap on the container, handed in by [SelectGroupRowClickListener].
         */
        @JvmStatic
        fun handleClick(itemView: View, clickedView: View) {
            // Calling callOnClick runs the item view's own click listener. The clickedView
            // argument is not used.
            itemView.callOnClick()
        }

        /**
         * A long press on the container, handed in by [LongClickListener].
         */
        @JvmStatic
        fun onLongClick(holder: UserRowViewHolder, itemView: View, view: View): Boolean =
            if (holder.hasOnLongClickListener) itemView.performLongClick() else false
    }
}
