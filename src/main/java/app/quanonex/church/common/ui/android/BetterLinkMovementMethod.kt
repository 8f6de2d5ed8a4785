package app.quanonex.church.common.ui.android

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * A LinkMovementMethod that reports link clicks and long clicks to listeners, which decide whether
 * the link opens, and reports clicks and long clicks on the text outside links.
 */
class BetterLinkMovementMethod : LinkMovementMethod() {

    private var onLinkClickListener: ((TextView, String) -> Boolean)? = null
    private var onLinkLongClickListener: ((TextView, String) -> Boolean)? = null
    private var onTextClickListener: ((TextView) -> Unit)? = null
    private var onTextLongClickListener: ((TextView) -> Unit)? = null

    private var originalText: CharSequence? = null
    private var ellipsis: CharSequence? = null

    private var touchedSpan: ClickableSpan? = null
    private var isTouchOnText = false
    private var hasLongClicked = false
    private var longClickRunnable: Runnable? = null

    /** Returns true when the click is handled, so the link does not open. */
    fun setOnLinkClickListener(listener: ((TextView, String) -> Boolean)?) {
        onLinkClickListener = listener
    }

    /** Returns true when the long click is handled. */
    fun setOnLinkLongClickListener(listener: ((TextView, String) -> Boolean)?) {
        onLinkLongClickListener = listener
    }

    fun setOnTextClickListener(listener: ((TextView) -> Unit)?) {
        onTextClickListener = listener
    }

    fun setOnTextLongClickListener(listener: ((TextView) -> Unit)?) {
        onTextLongClickListener = listener
    }

    /** The text before truncation, used to complete a link cut off by the ellipsis. */
    fun setOriginalText(text: CharSequence?) {
        originalText = text
    }

    fun setEllipsis(ellipsis: CharSequence?) {
        this.ellipsis = ellipsis
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelLongClick(widget)
                hasLongClicked = false
                touchedSpan = spanAt(widget, buffer, event)
                isTouchOnText = touchedSpan == null
                    && (onTextClickListener != null || onTextLongClickListener != null)
                if (touchedSpan == null && !isTouchOnText) return super.onTouchEvent(widget, buffer, event)

                val span = touchedSpan
                longClickRunnable = Runnable {
                    hasLongClicked = true
                    if (span != null) {
                        val url = urlOf(span, buffer)
                        if (url != null) onLinkLongClickListener?.invoke(widget, url)
                    } else {
                        onTextLongClickListener?.invoke(widget)
                    }
                }.also { widget.postDelayed(it, ViewConfiguration.getLongPressTimeout().toLong()) }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchedSpan == null && !isTouchOnText) return super.onTouchEvent(widget, buffer, event)
                // Leaving the touched link ends the gesture without a click.
                if (touchedSpan != null && spanAt(widget, buffer, event) != touchedSpan) {
                    cancelLongClick(widget)
                    touchedSpan = null
                    hasLongClicked = true
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                val span = touchedSpan
                val wasTouchOnText = isTouchOnText
                cancelLongClick(widget)
                touchedSpan = null
                isTouchOnText = false
                if (span == null && !wasTouchOnText) return super.onTouchEvent(widget, buffer, event)
                if (hasLongClicked) return true

                if (span != null) {
                    val url = urlOf(span, buffer)
                    val isHandled = url != null && onLinkClickListener?.invoke(widget, url) == true
                    if (!isHandled) span.onClick(widget)
                } else {
                    onTextClickListener?.invoke(widget)
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                cancelLongClick(widget)
                touchedSpan = null
                isTouchOnText = false
                return false
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun cancelLongClick(widget: TextView) {
        longClickRunnable?.let { widget.removeCallbacks(it) }
        longClickRunnable = null
    }

    private fun spanAt(widget: TextView, buffer: Spannable, event: MotionEvent): ClickableSpan? {
        val layout = widget.layout ?: return null
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        // A touch beside the end of a line is not on the text of that line.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }

    /**
     * The url of a URLSpan; a link that ends where the ellipsis starts was cut off by truncation,
     * so its full url is read from the original text at the same start.
     */
    private fun urlOf(span: ClickableSpan, buffer: Spannable): String? {
        if (span !is URLSpan) return null
        val url = span.url
        val originalText = originalText ?: return url
        val ellipsis = ellipsis?.toString().orEmpty()
        val start = buffer.getSpanStart(span)
        val end = buffer.getSpanEnd(span)
        val isCutOff = ellipsis.isNotEmpty()
            && buffer.toString().endsWith(ellipsis)
            && end == buffer.length - ellipsis.length
        if (!isCutOff || start < 0 || start >= originalText.length) return url
        val fullLink = originalText.substring(start).takeWhile { !it.isWhitespace() }
        return if (fullLink.length > end - start && url.endsWith(buffer.substring(start, end))) {
            url.removeSuffix(buffer.substring(start, end)) + fullLink
        } else {
            url
        }
    }
}
