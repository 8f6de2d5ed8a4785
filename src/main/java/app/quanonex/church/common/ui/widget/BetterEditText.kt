package app.quanonex.church.common.ui.widget

import android.content.Context
import android.text.Editable
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.quanonex.church.common.extension.android.clearFocusAndHideKeyboard
import app.quanonex.church.common.extension.core.STRICT_USER_TAG_PATTERN
import androidx.core.util.PatternsCompat
import app.quanonex.church.common.extension.widget.TextWatcherAdapter
import app.quanonex.church.common.ui.android.BetterLinkMovementMethod
import app.quanonex.church.common.ui.android.BetterURLSpan
import app.quanonex.church.common.ui.android.TagURLSpan
import com.google.android.material.textfield.TextInputEditText

/**
 * A better edittext widget.
 *
 * - Automatic linkify option.
 * - Handles hyperlink actions.
 */
open class BetterEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {

    /* Private */

    private val betterLinkMovementMethod by lazy {
        BetterLinkMovementMethod().apply {
            // canClickLinks is read at click time, so toggling it later applies without rebuilding
            // the movement method.
            setOnLinkClickListener(BetterEditTextChangeHandler(this@BetterEditText, 0))
            setOnLinkLongClickListener(BetterEditTextChangeHandler(this@BetterEditText, 1))
        }
    }

    /* Properties */

    /** Indicates whether the edit text should automatically convert Patterns to urls. */
    var isLinkifyEnabled = false

    /** Listener called after the text has changed. */
    var onAfterTextChangedListener: (() -> Unit)? = null

    /**
     * Listener called after an action is performed on the editor, such as done,
     * go, search or send.
     */
    var onEditorActionListener: ((Int, KeyEvent?) -> Unit)? = null

    /** Listener called when focus changed. */
    var onFocusChangedListener: ((View, Boolean) -> Unit)? = null
        set(value) {
            field = value
            updateFocusListener()
        }

    /** Listener called when the text has changed. */
    var onTextChangedListener: ((String) -> Unit)? = null

    /** Listener called when user pastes text. */
    var onTextPaste: (() -> Unit)? = null

    /** Indicates whether the user can click on urls or not. */
    var canClickLinks = true

    /** The text of this view. */
    val text: String
        get() = "${getText()}"

    /* Init */

    init {
        addListeners()
        updateFocusListener()
    }

    /* Private */

    private fun addListeners() {
        addTextChangedListener(object : TextWatcherAdapter() {

            override fun afterTextChanged(s: Editable?) {
                onAfterTextChangedListener?.invoke()
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // "$s" converts the CharSequence to a String snapshot for the listener.
                onTextChangedListener?.invoke("$s")
            }
        })
        // The event is consumed only when onEditorActionListener is set; otherwise default editor
        // handling continues.
        setOnEditorActionListener { v, actionId, event ->
            onEditorActionListener?.invoke(actionId, event)

            // Clear focus when user presses keyboard done button, for example.
            listOf(
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
            ).takeIf { actionId in it }?.let { clearFocusAndHideKeyboard() }

            // Consume event when there is listener set.
            onEditorActionListener != null
        }
    }

    private fun getTagSpanResult(
        value: String?,
        taggedUserEndIndex: Int?,
    ): TagSpanResult {
        var message = value.orEmpty()
        var tagSpans = listOf<Span>()

        // Keeps track of spannable with pattern [@username](url) compared to cleared (@username).
        var compareLength = 0

        // Find all mentions of regex and create spannable in edit text.
        var tLast: Int? = taggedUserEndIndex?.let { it + 1 }
        Regex(STRICT_USER_TAG_PATTERN).findAll(message).forEach { match ->
            val fullMatchValue = match.value
            val href = fullMatchValue.substringAfter("](").removeSuffix(")")

            // Replace the full markdown match with the group value only.
            match.groups[1]?.also { matchGroup ->
                val matchRange = IntRange(
                    start = match.range.first - compareLength,
                    endInclusive = match.range.last - compareLength,
                )
                message = message.replaceRange(
                    range = matchRange,
                    replacement = matchGroup.value,
                )

                // Create set tag span.
                val urlSpan = TagURLSpan(href)
                // The group starts one past '[', so minus one lands on '@' in the shortened
                // message; the group's last index minus compareLength is the exclusive end. With
                // "[@ann](…)" at index 0, the span is 0..4 covering "@ann".
                tagSpans += Span(
                    urlSpan = urlSpan,
                    start = matchGroup.range.first - compareLength - 1,
                    end = matchGroup.range.last - compareLength,
                )

                // Shift the cursor position when the tag lies before the tagged user end.
                if (taggedUserEndIndex != null && taggedUserEndIndex > matchGroup.range.last) {
                    // Each collapsed tag before the tagged user removes its markdown length from
                    // the cursor. A 40-character match for "@ann" moves it left by 36.
                    tLast = (tLast ?: 0) - (fullMatchValue.length - matchGroup.value.length)
                }

                // Track length.
                compareLength += fullMatchValue.length - matchGroup.value.length
            }
        }
        return TagSpanResult(
            message = message,
            taggedUserCursorPosition = tLast,
            tagSpans = tagSpans,
        )
    }

    private fun removeOldTagSpans() {
        getText()?.also { editable ->

            // Remove old tag span(s) in order to prevent duplicates.
            editable.getSpans(0, editable.length, TagURLSpan::class.java).let { spans ->
                try {
                    spans.forEach { span -> editable.removeSpan(span) }
                } catch (exception: IndexOutOfBoundsException) {
                }
            }
        }
    }

    private fun removeOldUrlSpans() {
        getText()?.also { editable ->

            // Remove old url span(s), except tag spans.
            editable.getSpans(0, editable.length, URLSpan::class.java).let { spans ->
                try {
                    spans.filterNot { span -> span is TagURLSpan }.forEach { span -> editable.removeSpan(span) }
                } catch (exception: IndexOutOfBoundsException) {
                }
            }
        }
    }

    private fun updateFocusListener() {
        setOnFocusChangeListener { view, hasFocus ->

            /** Let cursor end */
            if (hasFocus) {
                // Focusing always moves the cursor to the end of the text.
                setSelection(text.length)
            }
            onFocusChangedListener?.invoke(view, hasFocus)
        }
    }

    /* Public */

    /** Linkify text if `isLinkifyEnabled` is set to `true` */
    fun linkifyIfEnabled() {
        if (isLinkifyEnabled) {
            try {
                val text = text
                // IntRange is inclusive while span ends are exclusive, hence last + 1.
                val webSpans = PatternsCompat.AUTOLINK_WEB_URL.toRegex().findAll(text).map { match ->
                    Span(
                        urlSpan = BetterURLSpan(match.value),
                        start = match.range.first,
                        end = match.range.last + 1,
                    )
                }
                val emailSpans = Patterns.EMAIL_ADDRESS.toRegex().findAll(text).map { match ->
                    Span(
                        urlSpan = BetterURLSpan("mailto:${match.value}"),
                        start = match.range.first,
                        end = match.range.last + 1,
                    )
                }
                // Tag spans are kept, so mentions survive relinkification.
                this.removeOldUrlSpans()
                (webSpans + emailSpans).forEach { span ->
                    getText()?.setSpan(
                        span.urlSpan,
                        span.start,
                        span.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }

                // Movement method is necessary to make links clickable.
                movementMethod = betterLinkMovementMethod
            } catch (exception: IndexOutOfBoundsException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Moves the cursor to the end of a tag span when the selection falls inside it.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        getText()?.also { editable ->

            // Find all set tag span.
            val spans = editable.getSpans(0, editable.length, TagURLSpan::class.java)

            // If selEnd is set, add one to start position to be handled as same span.
            val differentSelection = if (selStart == selEnd) 0 else 1

            // The span start is pushed past '@' (and one further for a range selection), so a
            // caret before or just after '@' stays. With "@ann" at 5..9, a caret at 7 jumps to 9;
            // a caret at 5 stays.
            val span = spans?.find { span ->
                val start = editable.getSpanStart(span) + differentSelection + 1
                val end = editable.getSpanEnd(span)
                val regularRange = start..end
                selStart in regularRange && start <= selStart && selEnd in regularRange && start <= selEnd
            } ?: return
            tryToSetSelection(index = editable.getSpanEnd(span))
        }
    }

    /**
     * Similar to `onKeyUp`, this function is called when a
     * context menu option for the text view is selected.
     *
     * We only report when the clipboard's contents are pasted into the view.
     *
     * @param id The ID of the context menu item.
     * @return `true` if `id` is a context menu ID this
     * view supports.
     * @see android.R.id.paste
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        // Super runs first, so the pasted text is already in the buffer when onTextPaste is
        // called.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> onTextPaste?.invoke()
        }
        return consumed
    }

    /* Text */

    /**
     * Sets the text if it differs from the current text and moves the cursor to its end.
     *
     * @param value Text to set.
     */
    fun setText(value: String?) {
        // Skipping identical text keeps the cursor and avoids firing text listeners; linkify still
        // runs every time.
        if (text != value.orEmpty()) {
            // Casting to CharSequence? calls the platform setText instead of recursing into this
            // overload.
            setText(value as CharSequence?)
            tryToSetSelection(value?.length ?: 0)
        }
        linkifyIfEnabled()
    }

    /**
     * Sets the markdown text, converting tag markdown to tag spans.
     *
     * @param value Markdown text to set.
     */
    fun setMarkdownText(
        value: String?,
        taggedUserEndIndex: Int? = null,
        newCursorPosition: Int? = null,
    ) {
        val tagSpanResult = getTagSpanResult(value, taggedUserEndIndex)
        val message = tagSpanResult.message
        val tagSpans = tagSpanResult.tagSpans
        val taggedUserCursorPosition = tagSpanResult.taggedUserCursorPosition

        // First, remove old tag span(s) in order to prevent duplicates.
        removeOldTagSpans()

        // Insert set tag spans in edit text to show rich text item(s).
        val previousText = this.text
        // Identical text is not reset, so the cursor stays where it is and only the tag spans are
        // reapplied.
        if (previousText != message) {
            val spannableString = SpannableString(message)
            tagSpans.forEach { span ->
                spannableString.setSpan(span.urlSpan, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Cursor priority: shifted tagged-user position, then the caller's position, then the
            // end of the message.
            val newCursorPositionNotNull = taggedUserCursorPosition ?: newCursorPosition ?: message.length
            setText(spannableString, TextView.BufferType.SPANNABLE)
            tryToSetSelection(newCursorPositionNotNull)
        } else {

            // Second, update span(s) if all is already up-to-date.
            tagSpans.forEach { span ->
                getText()?.setSpan(span.urlSpan, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Allow linkification with movement method.
        linkifyIfEnabled()
    }

    /**
     * Any failure, such as an index past the text length, is printed and ignored, leaving the
     * selection unchanged.
     */
    fun tryToSetSelection(index: Int) {
        try {
            setSelection(index)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /* Sub-Classes */

    /**
     * Contains span information.
     */
    data class Span(
        val urlSpan: ParcelableSpan,
        val start: Int,
        val end: Int,
    )

    /**
     * Contains the result of markdown (user input) parsing to correct formatted text url spans,
     * such as mentions.
     */
    data class TagSpanResult(
        val message: String,
        val tagSpans: List<Span>,
        val taggedUserCursorPosition: Int?,
    )

    companion object {
        @JvmStatic
        fun isLinkClickBlocked(editText: BetterEditText, textView: TextView, link: String): Boolean = !editText.canClickLinks

        @JvmStatic
        fun isLinkLongClickBlocked(editText: BetterEditText, textView: TextView, link: String): Boolean = !editText.canClickLinks
    }
}
