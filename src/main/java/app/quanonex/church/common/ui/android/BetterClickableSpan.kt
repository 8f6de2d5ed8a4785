package app.quanonex.church.common.ui.android

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class BetterClickableSpan(
    private val onClickListener: () -> Unit,
    private val isUnderlineText: Boolean,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickListener()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = isUnderlineText
    }
}
