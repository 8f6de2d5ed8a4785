/*
 * Applies style spans to a SpannableString and returns the same string for chaining. Each overload
 * treats an IndexOutOfBoundsException as a no-op and rethrows any other exception.
 */
package app.quanonex.church.common.extension.android

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.UpdateAppearance

fun SpannableString.setSpan(text: String, span: UpdateAppearance, ignoreCase: Boolean = false) = try {

    // If text is absent, indexOf gives -1, the span call throws IndexOutOfBoundsException, and the
    // string comes back unchanged.
    val start = indexOf(text, ignoreCase = ignoreCase)
    val end = start + text.length

    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    this

}
catch (exception: Exception) {
    when (exception) {
        is IndexOutOfBoundsException -> this
        else -> throw exception
    }
}

fun SpannableString.setSpan(start: Int, end: Int, span: UpdateAppearance) = try {

    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    this

}
catch (exception: Exception) {
    when (exception) {
        is IndexOutOfBoundsException -> this
        else -> throw exception
    }
}

fun SpannableString.setSpan(text: String, span: LeadingMarginSpan) = try {

    // The span runs from index 0 for text's length with flags 0, and text's content is never
    // searched for.
    setSpan(span, 0, text.length, 0)

    this

}
catch (exception: Exception) {
    when (exception) {
        is IndexOutOfBoundsException -> this
        else -> throw exception
    }
}

fun SpannableString.setSpan(range: IntRange, span: UpdateAppearance) = try {

    // The range is inclusive, as Kotlin ranges are, so 2..5 covers indices 2 to 5.
    setSpan(span, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    this

}
catch (exception: Exception) {
    when (exception) {
        is IndexOutOfBoundsException -> this
        else -> throw exception
    }
}
