package app.quanonex.church.common.extension.widget

import android.widget.EditText

/**
 * The top of the line the cursor is on, in pixels from the top of the text; 0 before the text is
 * laid out.
 */
fun EditText.getCursorY(): Int {
    val layout = layout ?: return 0
    return layout.getLineTop(layout.getLineForOffset(selectionStart))
}
