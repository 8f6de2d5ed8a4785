/*
 * A keypad view that edits an attached BetterEditText directly instead of going through the system
 * keyboard. Digit and separator keys insert their first label character at the selection, and the
 * image-button key deletes. All twelve keys share one KeyClickListener, registered in init. After
 * each edit the listener rebuilds the whole text with setText and moves the cursor to the end.
 * Assigning editText stops the field from opening the soft keyboard and copies its length limit
 * for later insert checks.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.widget.maxLength
import app.quanonex.church.common.ui.widget.BetterEditText
import app.quanonex.church.databinding.NumericKeyboardBinding

class NumericKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = NumericKeyboardBinding.inflate(layoutInflater, this, true)

    var editText: BetterEditText? = null
        set(value) {
            field = value
            value?.showSoftInputOnFocus = false
            // With no edit text attached the limit falls back to Integer.MAX_VALUE, which turns
            // off the length check in isBiggerThanMaxLength.
            maxLength = value?.maxLength ?: Integer.MAX_VALUE
        }

    var decimalSeparator: Char? = null
        set(value) {
            field = value
            binding.keySeparator.text = value.toString()
            // A null separator hides the key, so its label text is never shown in that case.
            binding.keySeparator.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    private var maxLength: Int = Integer.MAX_VALUE

    var keyHeight: Int = dp(80)
        set(value) {
            field = value
            keys.forEach { it.layoutHeight = value }
        }

    /**
     * The getter builds a new list on each access, and the key order here has no effect on
     * behaviour.
     */
    private val keys: List<View>
        get() = listOf(
            binding.key1,
            binding.key2,
            binding.key3,
            binding.key4,
            binding.key5,
            binding.key6,
            binding.key7,
            binding.key8,
            binding.key9,
            binding.keySeparator,
            binding.key0,
            binding.keyRemove
        )

    private val keyClickListener = KeyClickListener()

    inner class KeyClickListener: View.OnClickListener {

        override fun onClick(v: View) {

            // The image button is the remove key. Any other TextView key inserts v.text[0], so
            // every text key must have a non-empty label or the click throws.
            if (v is AppCompatImageButton) {
                editText?.removeCharBeforeSelection()
            } else if (v is TextView) {
                editText?.addCharAfterSelection(v.text[0])
            }
        }

        private fun BetterEditText.removeCharBeforeSelection() {
            val text = text ?: ""

            val stringBuilder = StringBuilder()

            val newPosition = selectionEnd - 1

            // A cursor at position 0 leaves nothing before it to delete, so the edit is skipped.
            if (newPosition < 0) return

            // A range selection removes only the selected span, for example "12345" with selection
            // 1..3 becomes "145". A plain cursor removes one character, for example "123" with the
            // cursor at 2 becomes "13".
            if (selectionEnd != selectionStart) {
                stringBuilder.append(text.substring(0, selectionStart))
                stringBuilder.append(text.substring(selectionEnd, length()))
                setText(stringBuilder)
            } else {
                stringBuilder.append(text.substring(0, newPosition))
                stringBuilder.append(text.substring(selectionEnd))
                setText(stringBuilder)
            }

            // The cursor goes to the end of the text rather than back to the edit point.
            setSelectionWithValidation()
        }

        private fun BetterEditText.addCharAfterSelection(newChar: Char) {
            val text = text?: ""

            // The check runs before any selected range is replaced. With a limit of 4 and "1234"
            // fully selected, pressing a key changes nothing.
            if (text.isBiggerThanMaxLength()) return

            if (selectionStart != selectionEnd) {
                setText(StringBuilder()
                    .append(text.substring(0, selectionStart))
                    .append(newChar.toString())
                    .append(text.substring(selectionEnd, length()))
                )
            } else {
                setText(StringBuilder()
                    .append(text.substring(0, selectionEnd))
                    .append(newChar)
                    .append(text.substring(selectionEnd, length()))
                )
            }

            setSelectionWithValidation()
        }

        private fun CharSequence.isBiggerThanMaxLength(): Boolean {
            // A limit of 0 or less means no limit.
            return maxLength > 0 && length >= maxLength
        }

        private fun BetterEditText.setSelectionWithValidation() {
            setSelection(text?.length ?: 0)
        }
    }

    init {
        // This needs keyClickListener to be initialized already, which holds because it is
        // declared above this init block.
        keys.forEach { it.setOnClickListener(keyClickListener) }
    }
}
