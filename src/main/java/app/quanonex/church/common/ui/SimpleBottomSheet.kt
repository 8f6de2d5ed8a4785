package app.quanonex.church.common.ui

import android.content.Context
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

    private var hasPressedDeleteButton = false

    init {
        setContentView(binding.root)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Every dismissal ends up here, including swipe, back and outside tap, and any of these
        // that did not come from the destructive button counts as cancel.
        setOnDismissListener {
            if (hasPressedDeleteButton) {
                // Cleared before the callback, so the next showing starts out as a cancel.
                hasPressedDeleteButton = false
                onDestructiveUserButtonClicked?.invoke()
            } else {
                onCancelButtonClicked?.invoke()
            }
            resetState()
        }

        binding.destructiveButton.setOnClickListener {
            hasPressedDeleteButton = true
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun resetState() {
        // When false, the texts and the scroll position carry over to the next showing.
        if (!resetStateOnDismiss) return

        binding.titleTextView.text = ""
        binding.descriptionTextView.text = ""
        binding.destructiveButton.text = ""

        binding.deleteUserSheetScrollView.fullScroll(View.FOCUS_DOWN)
    }

    fun showAndWaitForConfirmation(continuation: Continuation<Boolean>) {
        // Replaces any callbacks set earlier. The dismiss listener resumes the continuation with
        // true for the destructive button and false otherwise.
        onDestructiveUserButtonClicked = { continuation.resume(true) }
        onCancelButtonClicked = { continuation.resume(false) }
        show()
    }

    fun updateWith(viewModel: SimpleBottomSheetViewModel) {
        binding.titleTextView.text = viewModel.title ?: getString(R.string.are_you_sure)
        binding.descriptionTextView.text = viewModel.description
        binding.destructiveButton.text = viewModel.destructiveButtonTitle

        // Removes itself after the first layout pass, so each updateWith expands the sheet and
        // scrolls to the bottom once, after the new texts have been measured.
        binding.deleteUserSheetScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                binding.deleteUserSheetScrollView.fullScroll(View.FOCUS_DOWN)
            }
        })
    }
}
