/*
 * TextInputLayout that picks its EditText's border drawable (normal, inactive or error). It
 * recomputes the border on attach, on enable changes and on error changes. Once a focus listener
 * is assigned and the child is a BetterEditText, it also recomputes on focus changes. The focus
 * listener property wraps the caller's lambda so that the border refresh runs right after it.
 */
package app.quanonex.church.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.quanonex.church.R
import com.google.android.material.textfield.TextInputLayout

class BetterTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    var onFocusChangeListener: ((view: View, hasFocus: Boolean) -> Unit)? = null
        set(value) {
            field = value
            // Rewiring happens only here, so a listener set before the EditText exists, or on a
            // child that is not a BetterEditText, gets no focus callbacks and no border refresh on
            // focus.
            updateOnFocusChangedListener()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateEditTextBackground()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateEditTextBackground()
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        updateEditTextBackground()
    }

    private fun updateEditTextBackground() {
        val editText = editText ?: return

        // An unfocused field gets the inactive border even when an error is set; the error border
        // is shown only while focused.
        val background = if (!editText.isFocused) {
            when {
                editText.isFocused -> R.drawable.background_border_normal
                else -> R.drawable.background_border_inactive
            }
        } else {
            when {
                // When focused, error text or text longer than a set counterMaxLength selects the
                // error border.
                !error.isNullOrEmpty() ||
                    (counterMaxLength >= 0 && editText.text.length > counterMaxLength) -> R.drawable.background_border_error
                editText.isFocused -> R.drawable.background_border_normal
                else -> R.drawable.background_border_inactive
            }
        }

        editText.setBackgroundResource(background)
    }

    private fun updateOnFocusChangedListener() {
        val editText = (editText as? BetterEditText) ?: return

        editText.onFocusChangedListener = { view, hasFocus ->
            onFocusChangeListener?.invoke(view, hasFocus)
            updateEditTextBackground()
        }
    }

}
