package app.quanonex.church.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.ui.widget.BetterEditText

/**
 * A TextInput field representing a PIN code or another number comprised of a configured number of characters.
 */
class PinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BetterEditText(context, attrs, defStyleAttr) {

    /**
     * Sets both the number of dots drawn and the input length filter.
     */
    var pinSize: Int = 5
        set(value) {
            field = value
            setMaxLength()
            invalidate()
        }

    /**
     * The fill paint for an UNMARKED PIN field dot.
     */
    private val fieldPaint= Paint()

    /**
     * The fill paint for a MARKED PIN field dot.
     */
    private val textPaint = Paint()

    private val radius = dp(10)

    private fun setMaxLength() {
        // Replaces any existing filters. It runs when pinSize is assigned and once at construction,
        // so the initial 5 also installs a filter.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(pinSize))
    }

    init {
        // Without this, onDraw is skipped and no dots appear.
        setWillNotDraw(false)
        // Disable keyboard default behavior
        inputType = InputType.TYPE_NULL
        setMaxLines(1)
        setSingleLine(true)
        setMaxLength()
        isClickable = false
        isFocusable = false
        isCursorVisible = false
        // Setup PIN field color
        fieldPaint.color = color(R.color.colorMutedAccent)
        fieldPaint.isAntiAlias = true
        fieldPaint.style = Paint.Style.FILL
        // Setup PIN text color
        textPaint.color = color(R.color.colorPrimary)
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
    }

    /**
     * The view still reports itself as a text editor although inputType is TYPE_NULL.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val width = width
        val count = pinSize
        val y = height / 2
        // Dots are evenly spaced. With width 300, pinSize 5 and radius 10 px, offset is 50 and
        // centers fall at 55, 105, 155, 205, 255.
        val offset = width / (count + 1)

        for (i in 0..< count) {
            // Calculate the center of the next circle
            val x = offset + i * offset + radius / 2

            // Each entered character fills its dot with textPaint. Empty positions use fieldPaint.
            canvas.drawCircle(
                /* cx = */ x.toFloat(),
                /* cy = */ y.toFloat(),
                /* radius = */ radius.toFloat(),
                /* paint = */ if (text?.getOrNull(i) != null) textPaint else fieldPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Calculate the measurements
        val desiredWidth = widthMeasureSpec
        // The height fits one dot diameter plus 8dp.
        val desiredHeight = radius * 2 + dp(8)
        // Set measurements
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    // disallow setting the selection
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // The caret is forced to the end after every change, so characters are only added or
        // removed at the end.
        setSelection(text!!.length)
    }
}
