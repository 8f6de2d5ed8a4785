package app.quanonex.church.common.ui.android

import android.text.TextPaint
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * Draws the text in [color] with the typeface [style] (Typeface.NORMAL, BOLD, ...).
 */
class HighlightSpan(
    @ColorInt private val color: Int,
    style: Int,
) : StyleSpan(style) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
