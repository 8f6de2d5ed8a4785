package app.quanonex.church.common.extension.widget

import android.graphics.Typeface
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.ui.android.BetterClickableSpan
import app.quanonex.church.common.ui.android.BetterURLSpan
import app.quanonex.church.common.ui.android.HighlightSpan

/**
 * Reads the first LengthFilter. With none present, the length is treated as unlimited
 * (Integer.MAX_VALUE).
 */
var TextView.maxLength: Int
  get() {
    val lengthFilter = filters.firstOrNull { inputFilter -> inputFilter is InputFilter.LengthFilter } as InputFilter.LengthFilter?

    return lengthFilter?.max ?: Integer.MAX_VALUE
  }
  set(length) {
    // Existing LengthFilters are removed first, so only one length filter remains after setting.
    filters = filters
      .filterNot { inputFilter -> inputFilter is InputFilter.LengthFilter }
      .toTypedArray()
    filters = filters.plus(InputFilter.LengthFilter(length))
  }

var TextView.allCaps: Boolean
  get() {
    return filters.any { inputFilter -> inputFilter is InputFilter.AllCaps }
  }
  set(isAllCaps) {
    // Enabling adds another AllCaps filter even if one is already present. Disabling removes every
    // AllCaps filter.
    filters = when (isAllCaps) {
      true -> filters.plus(InputFilter.AllCaps())
      false -> filters.filterNot { inputFilter -> inputFilter is InputFilter.AllCaps }.toTypedArray()
    }
  }

/**
 * Sets the given [text] on this TextView with its first line indented by [margin].
 */
fun TextView.setLeadingMargin(text: String, margin: Int) {
  // Only the first line is indented by margin pixels. Later lines start at 0.
  val leadingMargin = LeadingMarginSpan.Standard(margin, 0)

  val spannableString = SpannableString(text)
  spannableString.setSpan(text, leadingMargin)

  setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Highlights the given texts in this TextView.
 */
fun TextView.highlight(vararg textsToHighlight: String) {
  // SpannableString copies the spans already on the text, so the new spans are added on top of
  // them.
  val spannableStringBuilder = SpannableString(text)

  textsToHighlight.forEach { text ->
    val highlightSpanGrey = HighlightSpan(color(R.color.text_accent), 0)
    spannableStringBuilder.setSpan(text, highlightSpanGrey)
  }

  setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

/**
 * Makes the given texts in this TextView bold.
 */
fun TextView.makeBold(vararg boldTexts: String) {
  val spannableStringBuilder = SpannableString(text)

  boldTexts.forEach { text ->
    val boldSpan = StyleSpan(Typeface.BOLD)
    spannableStringBuilder.setSpan(text, boldSpan)
  }

  setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

/**
 * Makes the texts of the given links in this TextView clickable.
 */
fun TextView.makeClickable(vararg links: ClickableLink) {
  val spannableStringBuilder = SpannableString(text)

  for (link in links) {
    // Each link gets its own span object, for the same reason as in highlight.
    val clickableSpan = BetterClickableSpan(link.onClickListener, link.isUnderlineText)
    spannableStringBuilder.setSpan(link.text, clickableSpan)
  }

  setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
  // Clickable spans only receive taps when LinkMovementMethod is set.
  movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Disables certain texts by making them disabledTextColor and removing all clickable spans for this TextView
 */
fun TextView.makeDisabled(disabledTexts: Array<String>, disabledTextColor: Int) {
  removeClickableSpans()

  val spannableStringBuilder = SpannableString(text)

  disabledTexts.forEach { text ->
    spannableStringBuilder.setSpan(text, ForegroundColorSpan(disabledTextColor))
  }

  setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

/**
 * Makes the texts of the given links in this TextView open their URL when clicked.
 */
fun TextView.makeUrl(vararg links: UrlLink) {
  val spannableStringBuilder = SpannableString(text)

  // The movement method set after the loop is what makes these URL spans tappable.
  for (UrlLink in links) {
    val urlClickableSpan = BetterURLSpan(UrlLink.url)
    spannableStringBuilder.setSpan(UrlLink.text, urlClickableSpan)
  }

  setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
  movementMethod = LinkMovementMethod.getInstance()
}

private fun TextView.removeClickableSpans() {
  val currentText = text
  val spannableStringBuilder = SpannableString.valueOf(currentText)

  val clickableSpans = spannableStringBuilder.getSpans(0, text.length, BetterClickableSpan::class.java)

  for (span in clickableSpans) {
    spannableStringBuilder.removeSpan(span)
  }

  setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

fun TextView.setTextColor(texts: Array<String>, textColor: Int) {
  val spannableStringBuilder = SpannableString(text)

  texts.forEach { text ->
    spannableStringBuilder.setSpan(text, ForegroundColorSpan(textColor))
  }

  setText(spannableStringBuilder)
}

fun TextView.setTextColorFromResource(@ColorRes colorRes: Int) {
  setTextColor(color(colorRes))
}

/**
 * Strip underline from URLSpans in a text view.
 */
fun TextView.stripUnderlines() {
  try {
    // When the text already is a SpannableString, its spans are swapped in place. Otherwise a copy
    // is built and set below.
    val s: Spannable = text as? SpannableString ?: SpannableString(text)

    val spans = s.getSpans(0, s.length, URLSpan::class.java)
    for (span in spans) {
      val start = s.getSpanStart(span)
      val end = s.getSpanEnd(span)

      // Start and end are read before removal, because they are no longer available once the span
      // is gone.
      s.removeSpan(span)
      val betterUrlSpan = BetterURLSpan(span.url)
      // The replacement keeps the same URL and covers the same range.
      s.setSpan(betterUrlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (s !== text) {
      setText(s, TextView.BufferType.SPANNABLE)
    }
  } catch (e: IndexOutOfBoundsException) {
    // ignore
  }
}

/**
 * Makes the string resource passed as parameter a String with the QuanoNex logo embedded in the string.
 * The string should contain the string "%s" which will be replaced with the Donkey Mobile logo.
 */
fun TextView.withQuanoNexLogo(@StringRes stringRes: Int, verticalAlignment: Int = ImageSpan.ALIGN_CENTER) {
  val resources = resources
  // The string must contain "%s" as the placeholder for the logo.
  val tempString = resources.getString(stringRes)

  // The logo is a square the size of the text in pixels, truncated. For example, a 42.7px text
  // size gives a 42x42 logo.
  val textSize = textSize.toInt()

  val quanoNexLogo = drawable(R.drawable.ic_donkey_head)?.apply {
    setTint(currentTextColor) // Set to the current font color
  }

  quanoNexLogo?.setBounds(0, 0, textSize, textSize) // Set bounds to the text size

  val quanoNexLogoString: CharSequence = when (quanoNexLogo) {
    // Without a drawable, the placeholder and the space before it are dropped. A "%s" with no
    // space before it stays in the text.
    null -> tempString.replace(" %s", "") // Remove the QuanoNex logo from the string
    else -> {
      val imageSpan = ImageSpan(quanoNexLogo, verticalAlignment)
      val spannableString = SpannableString(tempString)
      // The "%s" stays in the text, with the image drawn over its range.
      spannableString.setSpan("%s", imageSpan)
      spannableString
    }
  }

  text = quanoNexLogoString
}
