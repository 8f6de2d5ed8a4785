package app.quanonex.church.common.ui.iban

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.quanonex.church.common.extension.widget.allCaps

/**
 * Edit field for the part of an IBAN after the country code. It is regrouped to the mask as the
 * user types, but deletions are left as typed so backspace can remove a space.
 */
class IbanEditText
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatEditText(context, attributeSet, defStyleAttr),
    TextWatcher {

    var onTextChangedListener: ((text: String) -> Unit)? = null

    // State Vars...
    private var isDeleting = false
    private var isPasting = false
    private var isRunning = false

    // 16 characters grouped 2-4-4-4-2, 20 in total; every non-'#' position gets a space.
    private val mask = "## #### #### #### ##"

    init {
        allCaps = true
        addTextChangedListener(this)

        // Returning false leaves the long click unconsumed, so the default selection handling
        // still runs after selectAll.
        setOnLongClickListener {
            selectAll()
            false
        }
    }

    private fun formatToIban(editable: Editable): String {
        // The anchored pattern drops only a leading run of letters, so a pasted
        // "NL91ABNA0417164300" becomes "91ABNA0417164300".
        val splits = editable.toString().replace(" ", "").split("^[A-Za-z]*".toRegex())
        val ibanNumber = StringBuilder(splits.getOrNull(1) ?: splits.firstOrNull() ?: "")

        val maskLength: Int = mask.length

        // Spaces go in only while the text reaches that mask index, so there is never a trailing
        // space: "91ABNA04" becomes "91 ABNA 04".
        for (i in 0 until maskLength) {
            if (ibanNumber.isNotEmpty() && i < ibanNumber.length) {
                val character = mask[i]
                if (character != '#') {
                    ibanNumber.insert(i, " ")
                }
            } else {
                break
            }
        }

        // Anything past the 20 mask characters is cut off.
        if (ibanNumber.length > mask.length) {
            ibanNumber.delete(mask.length, ibanNumber.length)
        }

        return ibanNumber.toString()
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Remembered so the next afterTextChanged formats even when the paste made the text
        // shorter, and puts the cursor at the end.
        isPasting = id == android.R.id.paste
        return super.onTextContextMenuItem(id)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // A net removal of characters; such edits are not reformatted.
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        val wasPasting = isPasting
        if (wasPasting || !isDeleting && !isRunning) {
            // Both flags change before setText. Its nested afterTextChanged then takes the else
            // branch instead of formatting again.
            isPasting = false
            isRunning = true
            val ibanNumber: String = formatToIban(s)
            val ibanDiff: Int = ibanNumber.length - s.length
            // A difference of exactly 1 means formatting added one space.
            val netEditLength = ibanDiff == 1
            // Check to see if we are splitting whitespace with our cursor...
            // i.e. hitting backspace changes the cursor position
            val whitespaceIndices = Regex(" ").findAll(ibanNumber).map { it.range.first }.toList()
            // Move the cursor if netting...
            val nextCursorPosition =
                // If we just got done pasting...
                if (wasPasting) {
                    // Go to the end of the IBAN
                    ibanNumber.length
                } else if (netEditLength && selectionEnd == 0) {
                    // We must be at the end of the IBAN
                    ibanNumber.length
                } else if (whitespaceIndices.contains(selectionEnd - 1)) {
                    // The cursor sits right behind an inserted space, so move it past that space
                    selectionEnd + 1
                } else if (selectionEnd >= ibanNumber.length) {
                    // Make sure we also don't exceed the maximum length of the IBAN number...
                    ibanNumber.length
                } else {
                    // Do nothing (the cursor will be in its default position)
                    selectionEnd
                }

            setText(ibanNumber)
            setSelection(nextCursorPosition)
            isRunning = false

            onTextChangedListener?.invoke(ibanNumber)
        } else {
            // If the user is deleting...
            onTextChangedListener?.invoke(s.toString())
        }
    }
}
