/*
 * Presents a bottom sheet that asks the user to confirm deleting an account and reports the answer
 * to a suspended coroutine. updateWith fills the title, description and button label from a
 * DeleteUserViewModel, then showAndWaitForConfirmation binds two callbacks to one continuation and
 * shows the sheet. Button taps only mark and dismiss the sheet; handleDismiss, reached through
 * DismissListener, checks whether delete was pressed, calls the matching callback, then clears the
 * text unless resetStateOnDismiss is false.
 */
package app.quanonex.church.user

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.resources
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.ui.BottomSheetContinuationSupplier
import app.quanonex.church.common.ui.DismissListener
import app.quanonex.church.databinding.DeleteUserSheetBinding
import app.quanonex.church.model.wordUsedForChurch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeleteUserSheet(

    context: Context,

    // When true, the sheet resets title, description and scroll state
    // after it is dismissed.

    private val resetStateOnDismiss: Boolean = true): BottomSheetDialog(context) {

    private val binding: DeleteUserSheetBinding

    /**
     * Called from handleDismiss when the sheet closes after a delete tap;
     * showAndWaitForConfirmation replaces it on each showing.
     */
    var onDeleteUserButtonClicked: (() -> Unit)? = null

    /**
     * Called from handleDismiss for any dismissal without a delete tap, including the cancel
     * button.
     */
    var onCancelButtonClicked: (() -> Unit)? = null

    /**
     * Set by the delete button just before dismiss and cleared in handleDismiss, so it only marks
     * that one dismissal as a confirmation.
     */
    private var hasPressedDeleteButton : Boolean = false

    init {

        binding = DeleteUserSheetBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Opens fully expanded rather than at the sheet's collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        setOnDismissListener(DismissListener(this, 4))

        binding.deleteUserSheetDeleteButton.setOnClickListener(DeleteUserSheetClickListener(this, 0))

        binding.deleteUserSheetCancelButton.setOnClickListener(DeleteUserSheetClickListener(this, 1))
    }

    private fun resetState() {

        // With reset turned off, title and description stay in place between showings.
        if (!resetStateOnDismiss) return

        binding.deleteUserSheetTitleTextView.text = ""

        binding.deleteUserSheetDescriptionTextView.text = ""

        // Scroll the scrollView all the way down.

        with(binding.deleteUserSheetScrollView) { fullScroll(View.FOCUS_DOWN) }
    }

    override fun show() {

        super.show()

        // Set the window's navigation bar color
        navigationBarColor = color(R.color.systemColorWhite1)
        // Status bar: no light appearance
        isAppearanceLightStatusBars = false
    }

    fun showAndWaitForConfirmation(continuation: Continuation<Boolean>) {

        // Both callbacks wrap the same continuation and handleDismiss runs only one of them per
        // dismissal, which matters because a continuation may be resumed only once.
        onDeleteUserButtonClicked = BottomSheetContinuationSupplier(4, continuation)

        onCancelButtonClicked = BottomSheetContinuationSupplier(5, continuation)

        show()
    }

    fun updateWith(viewModel: DeleteUserViewModel) {

        // Compute properties

        val isLoading = viewModel.isLoading

        val isSignedInUser = viewModel.isSignedInUser

        val isDenying = viewModel.isDenying

        val hasBalance = viewModel.hasBalance

        val name = viewModel.name

        val church = viewModel.church

        // Update UI

        binding.deleteUserSheetScrollView.isInvisible = isLoading

        // While loading, the scroll view is made invisible, which keeps its space in the layout,
        // and the activity indicator is shown.
        binding.deleteUserSheetActivityIndicator.isVisible = isLoading

        // Title
        val title = when {
            // Worked case: hasBalance true and isSignedInUser false gives the other-name title
            // formatted with name; with hasBalance false the signed-in flag has no effect here and
            // the generic delete-user title is used.
            isSignedInUser && hasBalance -> getString(
                R.string.donkey_delete_user_sheet_title_text_sign_in_user_with_balance)
            (!isSignedInUser && hasBalance) -> getString(
                R.string.donkey_delete_user_sheet_title_text_sign_in_user_with_balance_and_other_name, name)
            else -> getString(R.string.delete_user)
        }

        // Description

        val description = when {
            (hasBalance) -> getString(R.string.are_you_sure_you_want_to_delete_your_account_with_balance_in_your_church,
                church.appType.wordUsedForChurch(resources))
            // Branch order settles overlaps: a balance wins over denial, and denial wins over the
            // other-user text, so a denying user with a balance still gets the balance
            // description.
            isDenying -> getString(R.string.user_has_denied_delete_description, name)
            !isSignedInUser -> getString(R.string.confirm_delete_user, name)
            else -> getString(R.string.are_you_sure_you_want_to_delete_your_account)
        }

        // The span is applied only when hasBalance is true, the same cases that chose one of the
        // two balance titles.
        binding.deleteUserSheetTitleTextView.text = if (hasBalance) {
            // Highlight part of the title in color
            SpannableString(title).setSpan(
                getString(R.string.balance),
                ForegroundColorSpan(color(R.color.red))
            )
        }
        else title

        binding.deleteUserSheetDescriptionTextView.text = description

        // Denial takes precedence, so a signed-in user who is denying gets the delete-anyway
        // label.
        binding.deleteUserSheetDeleteButton.text = if (isDenying) {

            getString(R.string.delete_anyway)
        }
        else if (isSignedInUser) getString(R.string.confirm_delete)
        else getString(R.string.yes)

        // Wait for the next layout change of the scrollView, then
        // expand the sheet and scroll to the bottom.

        with(binding.deleteUserSheetScrollView) {

            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {

                    // Removed on its first call, so it runs once per updateWith; each updateWith
                    // adds a new listener for the next layout pass.
                    removeOnLayoutChangeListener(this)

                    // Expand the sheet

                    this@DeleteUserSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED

                    // Scroll to bottom

                    this@DeleteUserSheet.binding.deleteUserSheetScrollView.fullScroll(View.FOCUS_DOWN)
                }
            })
        }
    }

    companion object {

        @JvmStatic
        fun handleDeleteButtonClick(sheet: DeleteUserSheet, view: View) {

            // Must be set before dismiss, because handleDismiss reads this flag when the dismissal
            // reaches it to choose the callback.
            sheet.hasPressedDeleteButton = true

            sheet.dismiss()
        }

        @JvmStatic
        fun handleCancelButtonClick(sheet: DeleteUserSheet, view: View) {

            sheet.dismiss()
        }

        /**
         * The sheet's dismissal, handed in by [DismissListener].
         */
        @JvmStatic
        fun handleDismiss(sheet: DeleteUserSheet, dialog: DialogInterface) {
            with(sheet) {

                if (hasPressedDeleteButton) {

                    // Cleared before the callback runs, so the next showing counts as a cancel
                    // unless delete is pressed again.
                    hasPressedDeleteButton = false

                    onDeleteUserButtonClicked?.invoke()
                }
                else onCancelButtonClicked?.invoke()

                // Runs after the callback, and does nothing when resetStateOnDismiss is false.
                resetState()
            }
        }

        /**
         * Resumes the waiting coroutine with true; a continuation accepts only one resume.
         */
        @JvmStatic
        fun resumeWithTrue(continuation: Continuation<Boolean>) = continuation.resume(true)

        /**
         * Resumes the waiting coroutine with false; the same single-resume rule applies.
         */
        @JvmStatic
        fun resumeWithFalse(continuation: Continuation<Boolean>) = continuation.resume(false)
    }
}
