/*
 * Adds String helpers for validation, parsing and markdown cleanup, plus regex constants for HTML
 * tags and markdown user links. Every find and findAll overload ends in the Set<RegexOption>
 * version, and isDigitsOnly and isEmail use the whole-string matches helpers. Number parsing and
 * enum lookup return 0 or null instead of throwing.
 */
package app.quanonex.church.common.extension.core

import android.net.Uri
import android.text.SpannableString
import android.util.Patterns
import java.net.URI
import java.text.DecimalFormat
import java.text.Normalizer
import java.util.regex.Pattern

/**
 * Kotlin Extension Functions for String
 */
const val META_TAG_PATTERN = "<meta(.*?)>"
const val META_TAG_CONTENT_PATTERN = "content=\"(.*?)\""
const val TITLE_TAG_PATTERN = "<title(.*?)>(.*?)</title>"
const val SCRIPT_TAG_PATTERN = "<script(.*?)>(.*?)</script>"
const val LINK_TAG_PATTERN = "<link(.*?)>"
const val HREF_PATTERN = ".*href=\"(.*?)\".*"
const val IMAGE_PATTERN = "(.+?)(\\.(jpg|png|gif|bmp)$)|(.*)"
const val IMAGE_TAG_PATTERN = "<img(.*?)src=(\"|')(.+?)(gif|jpg|png|bmp)(\"|')(.*?)(/)?>(</img>)?"
/**
 * Group 1 captures the link text of a markdown link to a /share/ URL with a lowercase alphanumeric
 * userId; the strict form needs that text to start with @, the loose form accepts any text.
 */
const val STRICT_USER_TAG_PATTERN =
    "\\[(@[^\\]]+)\\]\\(https?:\\/\\/[^\\)]*\\/share\\/[^\\)]+\\?userId=[a-z0-9]+\\)"
const val LOOSE_USER_TAG_PATTERN =
    "\\[([^\\]]*)\\]\\(https?:\\/\\/[^\\)]*\\/share\\/[^\\)]+\\?userId=[a-z0-9]+\\)"
const val NUMBER_PATTERN = "[0-9]+"

val alphabet: CharArray = "abcdefghijklmnopqrstuvwxyz".toCharArray()

fun String.capitalizeFirstLetter(): String = this.replaceFirstChar {
    it.uppercase()
}

/**
 * Exact, case-sensitive name match; an unknown name gives null.
 */
inline fun <reified T : Enum<T>> String.enum(): T? {
    return try {
        enumValueOf<T>(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}

fun String.formatPhoneNumber(countryCode: String): String {
    val replace = this.replace(Regex("\\s"), "")
    // Whitespace is removed first; a leading 06 becomes +316, otherwise all leading zeros become
    // countryCode, so with +32, 0470 12 gives +3247012 and 0032470 gives +3232470.
    when {
        replace.startsWith("06") -> return replace.replace(Regex("^06"), "+316")
        replace.startsWith("0") -> return replace.replace(Regex("^0+"), countryCode)
        else -> return replace
    }
}

fun String.isDigitsOnly(): Boolean {
    // True only for exactly six digits: 123456 passes, 12345 and 1234567 fail.
    return matches("^(\\d{6})$")
}

fun String.isEmail(): Boolean {
    val emailPattern = Patterns.EMAIL_ADDRESS ?: Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+"
    )

    return matches(emailPattern)
}

fun String?.isNotNullOrBlank(): Boolean {
    return !this.isNullOrBlank()
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun String.isValidIban(): Boolean {
    // Only 18 characters pass: two letters, two digits, four letters, ten digits.
    if (!matches(Regex("^[A-Z]{2}[0-9]{2}[A-Z]{4}[0-9]{10}$"))) {
        return false
    }

    var onDigit = true
    var leftStart = 0
    var rightStart = length - 1
    var left: Int
    val moddedForm = run {
        // Trims characters at or below 0x20 from both ends; after the regex none remain, so
        // moddedForm is the input.
        while (leftStart <= rightStart) {
            left = if (onDigit) leftStart else rightStart
            if (this[left].code <= 0x20) {
                if (onDigit)
                    leftStart++
                else
                    rightStart--
            } else {
                if (onDigit)
                    onDigit = false
                else break
            }
        }
        this.subSequence(leftStart, rightStart + 1).toString()
    }

    // bounds check
    if (moddedForm.length < 15 || moddedForm.length > 34) {
        return false
    }

    // IBAN mod-97 check: the first four characters move to the end, and each base-36 value folds
    // into a running remainder, shifting by 100 for letters (A is 10) and by 10 for digits; valid
    // when it ends at 1.
    return (moddedForm.substring(4) + moddedForm.substring(0, 4))
        .toCharArray()
        .map { it.code }
        .fold(0) { p, c ->
            val value = String(charArrayOf(c.toChar())).toInt(36)
            var exp = 10
            if (value >= 10) {
                exp = 100
            }
            return@fold (exp * p + value) % 97
        } == 1
}

fun String.count(value: Char): Int {
    var count = 0
    for (i in 0 until length) {
        if (this[i] == value) {
            count++
        }
    }
    return count
}

fun String.contains(regex: String): Boolean {
    return Regex(regex).containsMatchIn(this)
}

fun String.count(value: CharSequence): Int {
    var count = 0
    for (i in 0 until length) {
        // value.single() throws unless value has exactly one character.
        if (this[i] == value.single()) {
            count++
        }
    }
    return count
}

/**
 * index picks the capture group, 0 being the whole match; an out-of-range index yields null.
 */
fun String.findAll(pattern: String, index: Int = 0): List<String?> {
    return findAll(pattern, index, emptySet())
}

fun String.findAll(pattern: String, index: Int = 0, option: RegexOption): List<String?> {
    return findAll(pattern, index, setOf(option))
}

fun String.findAll(pattern: String, index: Int = 0, options: Set<RegexOption>): List<String?> {
    return Regex(pattern, options).findAll(this)
        .map { it.groupValues.getOrNull(index) }
        .toList()
}

fun String.findAll(pattern: Pattern, index: Int = 0): List<String?> {
    return findAll(pattern.toString(), index)
}

fun String.find(pattern: String, index: Int = 0): String? {
    return find(pattern, index, emptySet())
}

fun String.find(pattern: String, index: Int = 0, option: RegexOption): String? {
    return find(pattern, index, setOf(option))
}

fun String.find(pattern: String, index: Int = 0, options: Set<RegexOption>): String? {
    return Regex(pattern, options).find(this)?.groupValues?.getOrNull(index)
}

fun String.matches(regex: String): Boolean {
    return matches(Pattern.compile(regex))
}

fun String.matches(pattern: Pattern): Boolean {
    return pattern.matcher(this).matches()
}

fun String.normalize(): String {
    return Normalizer
        .normalize(this, Normalizer.Form.NFD)
}

fun String.stripMarkdown(keepUserDisplayedText: Boolean = false): String {
    val replaceUrl = if (keepUserDisplayedText) {
        replace(Regex("""\[(.*?)]\(.*?\)"""), "\$1")
    } else {
        replace(Regex("""\[[^]]+]\((['"]?)([^"')]+)\1\)"""), "$2")
    }
    return replaceUrl
        .replace(Regex("\\*"), "")
        .replace(Regex("_"), "")
        .replace(Regex("~"), "")
        .replace(Regex("`"), "")
}

fun String.toDiacriticAndCaseInsensitiveString(): String {
    // NFD splits accented letters into base plus combining marks, which \p{Mn} removes, so Élan
    // becomes elan.
    return this.normalize()
        .lowercase()
        .replace(Regex("\\p{Mn}+"), "")
}

fun String.toDouble(decimalFormat: DecimalFormat): Double {
    return try {
        // parse reads a leading number, so 12abc gives 12.0; text it cannot parse gives 0.0.
        decimalFormat.parse(this)?.toDouble()
    } catch (e: Exception) {
        null
    } ?: 0.0
}

fun String.toFloat(decimalFormat: DecimalFormat): Float {
    return try {
        decimalFormat.parse(this)?.toFloat()
    } catch (e: Exception) {
        null
    } ?: 0.0f
}

fun String.toSpannableString(): SpannableString {
    return SpannableString(this)
}

val String?.urlWithoutParameters: String?
    get() = try {
        val uri = Uri.parse(this)
        URI(
            uri.scheme,
            uri.authority,
            uri.path, null, uri.fragment
        ).toString()
    } catch (e: Exception) {
        this
    }
