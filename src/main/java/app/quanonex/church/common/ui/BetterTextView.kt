package app.quanonex.church.common.ui

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Spannable
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextUtils
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToastIfNeeded
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.markwon.initialiseMarkwon
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.setTextColor
import app.quanonex.church.common.extension.widget.stripUnderlines
import app.quanonex.church.common.ui.android.BetterLinkMovementMethod
import app.quanonex.church.model.Position
import app.ui.dispatch.UiCallbackDispatcher
import app.ui.listeners.MultiClickListener

import com.google.android.material.textview.MaterialTextView

import io.noties.markwon.Markwon

import kotlin.math.max

/**
 * A MaterialTextView that cuts its text to maxLines with a custom ellipsis at draw time. It keeps
 * the uncut text and routes taps and long presses either to link handling or to the view's own
 * listeners, depending on canClickLinks.
 */
class BetterTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attributeSet, defStyleAttr) {

    /**
     * Overwritten with the x and y of every event that passes through dispatchTouchEvent, not only
     * down events.
     */
    var lastTouchDownPosition = Position(0f, 0f)
        private set

    var ellipsis: CharSequence = "…"

    var canClickLinks: Boolean = true

    /**
     * When null, the ellipsis falls back to currentTextColor at the time it is styled.
     */
    var ellipsisColor: Int? = null
    var onEllipsisClickListener: (() -> Unit)? = null

    private var hasExceededMaxLines: Boolean = false
    private var isMarkdownSupported: Boolean = false
    /**
     * Set around this class's own setText calls, so onTextChanged leaves fullText and isStale
     * alone.
     */
    private var isProgrammaticChange: Boolean = false

    private val markwon: Markwon by lazy {
        initialiseMarkwon(context, this)
    }

    /**
     * The text last set from outside this class; truncation always starts from it, never from the
     * shown text, which may already be cut.
     */
    private var fullText: CharSequence = SpannedString("")

    private var isStale: Boolean = false

    /**
     * Lays the text out at the content width, which is the view width minus horizontal padding, so
     * line counts match what will be drawn.
     */
    private fun createLayout(text: CharSequence): StaticLayout {
        return StaticLayout.Builder
            .obtain(
                text,
                0, text.length,
                paint,
                width - paddingLeft - paddingRight,
            )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
    }

    /**
     * The "…" characters are removed before styling, so only the rest of the ellipsis string gets
     * the color and the click handler; the handler is attached only when onEllipsisClickListener
     * is set.
     */
    private fun updateEllipsis(ellipsis: String) {
        val color = ellipsisColor ?: currentTextColor
        val clickableText = ellipsis.replace("…", "")
        setTextColor(arrayOf(clickableText), color)

        onEllipsisClickListener?.let { callback ->
            makeClickable(
                ClickableLink(
                    text = clickableText,
                    onClickListener = callback,
                )
            )
        }
    }

    /**
     * Does nothing unless a change marked the view stale. With bounded maxLines it truncates; with
     * unbounded maxLines after an earlier truncation, it appends the lowercased more string
     * instead.
     */
    private fun updateTextIfNeeded() {
        if (!isStale) return
        if (maxLines != -1 && maxLines != Integer.MAX_VALUE) {
            val layout = createLayout(fullText)
            hasExceededMaxLines = layout.lineCount > maxLines

            if (hasExceededMaxLines) {
                // lineEnd is the offset just past the last visible line. Example: with maxLines =
                // 2 and full text that lays out in 4 lines, currentSubtext holds the first two
                // lines.
                val lineEnd = layout.getLineEnd(maxLines - 1)
                var currentSubtext = fullText.subSequence(0, lineEnd)
                var testText: CharSequence

                // Cut back to the previous space or line break until the text plus ellipsis fits
                while (true) {
                    testText = TextUtils.concat(currentSubtext, ellipsis)
                    // Appending the ellipsis may wrap onto an extra line, so each pass drops
                    // everything from the last space or newline and measures again.
                    if (createLayout(testText).lineCount > maxLines) {
                        val lastSpaceIndex = currentSubtext.lastIndexOf(' ')
                        val lastNewline = currentSubtext.lastIndexOf("\n")

                        val indexOfSpace = max(lastSpaceIndex, lastNewline)

                        if (indexOfSpace != -1) {
                            currentSubtext = currentSubtext.subSequence(0, indexOfSpace)
                        } else {
                            // When no space or newline is left, the loop stops and the overflowing
                            // text is kept as it is.
                            break
                        }
                    } else {
                        break
                    }
                }

                testText = TextUtils.concat(currentSubtext, ellipsis)

                // Guards the next setText so onTextChanged does not replace fullText with the
                // truncated text.
                isProgrammaticChange = true

                setText(testText)
                updateEllipsis(ellipsis.toString())
                isProgrammaticChange = false
            }

        } else if (hasExceededMaxLines) {
            // Reached when maxLines became unbounded after the text had been cut. The full text is
            // shown with the lowercase more label appended, and that label becomes the clickable
            // part. hasExceededMaxLines stays true, so each later stale pass repeats this.
            isProgrammaticChange = true
            val moreInfoText = getString(R.string.more).lowercase()
            val moreInfoSpan = " $moreInfoText"
            setText(TextUtils.concat(fullText, moreInfoSpan))
            updateEllipsis(moreInfoSpan)
            isProgrammaticChange = false
        }

        // Linkify runs after any truncation, so links are added to the text actually shown.
        if (isLinkifyEnabled) {
            linkify()
        }

        isStale = false
    }

    /**
     * Records the touch position, then lets BetterLinkMovementMethod see the event first when the
     * text is Spannable. The event is consumed if the movement method handled it or click
     * listeners exist; otherwise normal dispatch runs.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        lastTouchDownPosition = Position(event.x, event.y)
        val text = text
        val movementMethod = movementMethod
        val toReturn =
            if (
                movementMethod is BetterLinkMovementMethod
                && text is Spannable
                && (movementMethod.onTouchEvent(this, text, event) || hasOnClickListeners())
            )
                true
            else
                super.dispatchTouchEvent(event)


        return toReturn
    }

    /**
     * True whenever the shown text contains the ellipsis, including an ellipsis that was already
     * part of the original text.
     */
    val isEllipsized: Boolean
        get() = text.contains(ellipsis, ignoreCase = false)

    fun linkify() {
        try {
            // Web URLs and email addresses are detected only in plain text; markdown text is left
            // as markwon produced it.
            if (!isMarkdownSupported) {
                Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            }

            // Without canClickLinks the movement method is removed, so dispatchTouchEvent falls
            // back to normal dispatch.
            movementMethod = if (canClickLinks) betterLinkMovementMethod else null

            stripUnderlines()

        } catch (exception: IndexOutOfBoundsException) {
            // An IndexOutOfBoundsException from any of these steps is printed and swallowed,
            // leaving the text as it was at that point.
            exception.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Truncation waits until draw, so the width and paint are those of the laid-out view.
        updateTextIfNeeded()
        super.onDraw(canvas)
    }

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (!isProgrammaticChange) fullText = text
        // Only text set from outside this class marks the view stale and replaces fullText.
        isStale = !isProgrammaticChange
    }

    var isLinkifyEnabled = false

    private val betterLinkMovementMethod = BetterLinkMovementMethod()
        .apply {
            // Returns true only when links are disabled.
            setOnLinkClickListener { textView, link ->
                !canClickLinks
            }

            // Long-pressing a link copies it to the clipboard, labelled with the link string, and
            // always consumes the press.
            setOnLinkLongClickListener { textView, link ->
                context.copyToClipboardAndShowToastIfNeeded(
                    this@BetterTextView.getString(R.string.link),
                    link,
                )

                true
            }
        }

    override fun setMaxLines(maxlines: Int) {
        super.setMaxLines(maxlines)
        // Forces the next draw to recompute truncation from fullText.
        isStale = true
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // One listener serves two paths: MultiClickListener handles clicks on the view, and
        // UiCallbackDispatcher handles text taps seen by the movement method.
        super.setOnClickListener(MultiClickListener(3, this, onClickListener))
        betterLinkMovementMethod.setOnTextClickListener(UiCallbackDispatcher(3, this, onClickListener)::invoke)
    }

    override fun setOnLongClickListener(listener: View.OnLongClickListener?) {
        super.setOnLongClickListener(LongClickListener(0, this, listener))
        betterLinkMovementMethod.setOnTextLongClickListener(UiCallbackDispatcher(2, this, listener)::invoke)
    }

    fun setText(value: CharSequence?, isWithMarkdown: Boolean) {
        isMarkdownSupported = isWithMarkdown
        // Gives the movement method the raw value and the current ellipsis before the text
        // changes. Assigning text then goes through onTextChanged, which replaces fullText and
        // marks the view stale.
        betterLinkMovementMethod.setOriginalText(value)
        betterLinkMovementMethod.setEllipsis(ellipsis)

        text = if (value != null && isWithMarkdown) {
            markwon.toMarkdown(value.toString())
        } else {
            value
        }
    }

    companion object {
        /**
         * A tap on the text, handed in by [UiCallbackDispatcher].
         */
        @JvmStatic
        fun onTextClick(view: BetterTextView, onClickListener: OnClickListener?, textView: TextView) {
            // Text taps reach the listener only while links are clickable; notifyViewClick covers
            // the opposite case, so only one tap path is active at a time.
            if (view.canClickLinks && onClickListener != null) {
                onClickListener.onClick(textView)
            }
        }

        /**
         * A long press on the text, handed in by [UiCallbackDispatcher].
         */
        @JvmStatic
        fun onTextLongClick(view: BetterTextView, listener: View.OnLongClickListener?, textView: TextView) {
            if (view.canClickLinks && listener != null) {
                listener.onLongClick(textView)
            }
        }

        /**
         * A click on the view itself, handed in by [MultiClickListener].
         */
        @JvmStatic
        fun notifyViewClick(view: BetterTextView, onClickListener: OnClickListener?, clickedView: View) {
            // Passes the BetterTextView itself to the listener, not clickedView.
            if (view.canClickLinks.not() && onClickListener != null) {
                onClickListener.onClick(view)
            }
        }

        /**
         * Mirrors notifyViewClick for long presses. It returns the listener's result, or false
         * when the press is not forwarded.
         */
        @JvmStatic
        fun onViewLongClick(view: BetterTextView, listener: View.OnLongClickListener?, clickedView: View): Boolean =
            if (view.canClickLinks.not() && listener != null) {
                listener.onLongClick(clickedView)
            } else {
                false
            }
    }
}
