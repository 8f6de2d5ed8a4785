package app.quanonex.church.search

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.toDiacriticAndCaseInsensitiveString

/**
 * Marks every word of a search query where it occurs in a text, ignoring case and accents.
 */
class SearchResultsHighlighter(
    private val resources: Resources,
) {

    private val highlightColor: Int
        get() = resources.getColor(R.color.search_result_highlight, null)

    /**
     * Returns null for a null text. Each word of the query is marked bold on the highlight colour
     * wherever it occurs.
     */
    fun highlight(text: String?, query: String): SpannableString? {
        text ?: return null
        val spannable = SpannableString(text)
        // Accents are only stripped when that keeps the positions of the text, so the spans land
        // on the same characters.
        val comparableText = text.toDiacriticAndCaseInsensitiveString()
            .takeIf { it.length == text.length } ?: text.lowercase()
        val words = query.toDiacriticAndCaseInsensitiveString()
            .split(" ")
            .filter { it.isNotBlank() }

        for (word in words) {
            var start = comparableText.indexOf(word)
            while (start >= 0) {
                val end = start + word.length
                spannable.setSpan(BackgroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = comparableText.indexOf(word, end)
            }
        }
        return spannable
    }
}
