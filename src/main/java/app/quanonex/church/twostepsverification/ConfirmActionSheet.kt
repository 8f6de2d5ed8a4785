/*
 * A bottom sheet asking the user to confirm or cancel an action, filled from a
 * ConfirmActionViewModel, that can hand the answer to a suspended caller.
 * showAndWaitForConfirmation stores two callbacks built around the same continuation, then shows
 * the sheet. onConfirmButtonClick sets hasPressedConfirmButton and dismisses; onCancelButtonClick
 * only dismisses. onDialogDismiss then runs the confirm callback if the flag is set and the cancel
 * callback otherwise, and finally calls resetState.
 */
package app.quanonex.church.twostepsverification

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.ui.BottomSheetContinuationSupplier
import app.quanonex.church.common.ui.DismissListener
import app.quanonex.church.databinding.ConfirmActionSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConfirmActionSheet(
    context: Context,
    private val resetStateOnDismiss: Boolean = true
) : BottomSheetDialog(context) {

    // region Properties
    private val binding: ConfirmActionSheetBinding = ConfirmActionSheetBinding.inflate(layoutInflater)
    var onConfirmButtonClicked: (() -> Unit)? = null
    var onCancelButtonClicked: (() -> Unit)? = null
    /**
     * Read and cleared in onDialogDismiss. Clearing it means a later dismissal of the same sheet
     * without a confirm click runs the cancel callback.
     */
    private var hasPressedConfirmButton = false
    // endregion

    // region Initializers
    init {
        setContentView(binding.root)
        // Expand the sheet fully
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setOnDismissListener(DismissListener(this, 3))
        binding.confirmActionSheetButton.setOnClickListener(ConfirmActionSheetClickListener(this, 0))
        binding.confirmActionSheetCancelButton.setOnClickListener(ConfirmActionSheetClickListener(this, 1))
    }
    // endregion

    // region Lifecycle
    private fun resetState() {
        // Sheets built with resetStateOnDismiss false keep their last texts and scroll position
        // across dismissals.
        if (resetStateOnDismiss.not()) {
            return
        }

        binding.confirmActionSheetTitleTextView.text = ""
        binding.confirmActionSheetDescriptionTextView.text = ""
        // Leaves the scroll view at the bottom, the same position updateWith sets after layout.
        binding.confirmActionSheetScrollView.fullScroll(View.FOCUS_DOWN)
    }

    override fun show() {
        super.show()
        this.navigationBarColor = this.color(R.color.background_primary)
    }
    // endregion

    // region Interface
    fun showAndWaitForConfirmation(continuation: Continuation<Boolean>) {
        // Both callbacks hold the same continuation, and onDialogDismiss invokes exactly one of
        // them per dismissal.
        onConfirmButtonClicked = BottomSheetContinuationSupplier(2, continuation)
        onCancelButtonClicked = BottomSheetContinuationSupplier(3, continuation)
        this.show()
    }

    /**
     * While loading, the text area becomes INVISIBLE and so keeps its space, and the indicator
     * shows. Otherwise the indicator is GONE and takes no space.
     */
    fun updateWith(viewModel: ConfirmActionViewModel) = with(binding) {
        confirmActionSheetScrollView.visibility = if (viewModel.isLoading) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        confirmActionSheetActivityIndicator.visibility = if (viewModel.isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        confirmActionSheetTitleTextView.text = getString(viewModel.title)
        confirmActionSheetDescriptionTextView.text = getString(viewModel.description)
        confirmActionSheetButton.text = getString(viewModel.confirmButtonTitle)
        confirmActionSheetButton.backgroundTintList = ColorStateList.valueOf(
            color(viewModel.confirmButtonColor)
        )
        // One-shot listener: on the first layout change it removes itself, expands the sheet again
        // and scrolls to the bottom, because the new texts can change the content height. Each
        // updateWith call adds a new one.
        confirmActionSheetScrollView.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    binding.confirmActionSheetScrollView.fullScroll(View.FOCUS_DOWN)
                }
            })
    }
    // endregion

    // region Listeners
    companion object {
        @JvmStatic
        fun ConfirmActionSheet.onConfirmButtonClick(view: View) {
            hasPressedConfirmButton = true
            dismiss()
        }

        @JvmStatic
        fun ConfirmActionSheet.onCancelButtonClick(view: View) {
            dismiss()
        }

        @JvmStatic
        fun ConfirmActionSheet.onDialogDismiss(dialogInterface: DialogInterface?) {
            if (hasPressedConfirmButton) {
                // Cleared before the callback runs, so the next dismissal starts as a cancel
                // unless confirm is pressed again.
                hasPressedConfirmButton = false
                onConfirmButtonClicked?.invoke()
            } else {
                onCancelButtonClicked?.invoke()
            }

            resetState()
        }

        /**
         * declineConfirmation resumes with false and acceptConfirmation with true. Each resumes
         * the given continuation directly, so it should be resumed by only one of them.
         */
        @JvmStatic
        fun declineConfirmation(
            continuation: Continuation<Boolean>
        ) = continuation.resume(false)

        @JvmStatic
        fun acceptConfirmation(
            continuation: Continuation<Boolean>
        ) = continuation.resume(true)
    }
    // endregion
}
