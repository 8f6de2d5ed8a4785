package app.quanonex.church.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import app.quanonex.church.R

class BetterScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttr) {

    var maxHeight = 0

    init {
        attributeSet?.let {
            context.obtainStyledAttributes(attributeSet, R.styleable.BetterScrollView, 0, 0).apply {
                // Reads index 0 of the styleable and falls back to 0 when the attribute is absent.
                maxHeight = getDimensionPixelSize(0, 0)
                // The TypedArray must be recycled once read.
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When maxHeight is set, the parent's height spec is replaced rather than combined, so height
        // is capped at maxHeight whatever the parent offers.
        val customHeightMeasureSpec = if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, customHeightMeasureSpec)
    }

}
