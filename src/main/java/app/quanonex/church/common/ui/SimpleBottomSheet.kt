/*
 * Confirmation bottom sheet whose outcome is settled only when it is dismissed. The destructive
 * button sets a flag and dismisses; onDismiss then calls the destructive callback if the flag is
 * set, or the cancel callback for any other dismissal. updateWith fills the title, description and
 * button text, and resetState clears them after dismissal unless resetStateOnDismiss is false.
 * showAndWaitForConfirmation binds both callbacks to a continuation, and the companion's accept
 * and decline helpers resume a continuation with true or false.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.databinding.SimpleBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SimpleBottomSheet(
        context: Context,
        private val resetStateOnDismiss: Boolean = true
) : BottomSheetDialog(context) {
    var onCancelButtonClicked: (() -> Unit)? = null
    var onDestructiveUserButtonClicked: (() -> Unit)? = null

    private val binding = SimpleBottomSheetBinding.inflate(layoutInflater)

    /**
     * Set only by the destructive button and cleared in onDismiss, so one dismissal counts as a
     * confirmation at most once.
     */
    private var hasPressedDeleteButton = false

    init {
        setContentView(binding.root)
        // Opens fully expanded rather than at peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        setOnDismissListener(DismissListener(this, 0))

        binding.destructiveButton.setOnClickListener(SimpleBottomSheetClickListener(this, 0))

        binding.cancelButton.setOnClickListener(SimpleBottomSheetClickListener(this, 1))
    }

    private fun resetState() {
        if (!resetStateOnDismiss) return

        binding.titleTextView.text = ""
        binding.descriptionTextView.text = ""
        binding.destructiveButton.text = ""

        binding.deleteUserSheetScrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Each call replaces both callbacks with ones built around the given continuation, then shows
     * the sheet.
     */
    fun showAndWaitForConfirmation(continuation: Continuation<Boolean>) {
        onDestructiveUserButtonClicked = BottomSheetContinuationSupplier(0, continuation)
        onCancelButtonClicked = BottomSheetContinuationSupplier(1, continuation)
        show()
    }

    fun updateWith(viewModel: SimpleBottomSheetViewModel) {
        // A null title falls back to the are_you_sure string.
        binding.titleTextView.text = viewModel.title ?: getString(R.string.are_you_sure)
        binding.descriptionTextView.text = viewModel.description
        binding.destructiveButton.text = viewModel.destructiveButtonTitle

        // One-shot listener: after the next layout with the new text, it removes itself,
        // re-expands the sheet and scrolls to the bottom. Each call adds its own listener.
        binding.deleteUserSheetScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                binding.deleteUserSheetScrollView.fullScroll(View.FOCUS_DOWN)
            }
        })
    }

    companion object {
        @JvmStatic
        fun onDismiss(sheet: SimpleBottomSheet, dialogInterface: DialogInterface) {
            // Any dismissal without the flag, including one from the cancel button, takes the else
            // branch.
            if (sheet.hasPressedDeleteButton) {
                sheet.hasPressedDeleteButton = false
                sheet.onDestructiveUserButtonClicked?.invoke()
            } else {
                sheet.onCancelButtonClicked?.invoke()
            }
            sheet.resetState()
        }

        @JvmStatic
        fun onDestructiveButtonClick(sheet: SimpleBottomSheet, view: View) {
            sheet.hasPressedDeleteButton = true
            sheet.dismiss()
        }

        @JvmStatic
        fun onCancelButtonClick(sheet: SimpleBottomSheet, view: View) {
            sheet.dismiss()
        }

        @JvmStatic
        fun acceptConfirmation(continuation: Continuation<Boolean>) {
            continuation.resume(true)
        }

        @JvmStatic
        fun declineConfirmation(continuation: Continuation<Boolean>) {
            continuation.resume(false)
        }
    }
}
