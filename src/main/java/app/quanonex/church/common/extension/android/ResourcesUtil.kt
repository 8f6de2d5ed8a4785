/*
 * Reads the current configuration locale, falling back to Dutch/Netherlands, maps the country to a
 * phone calling code, and converts dp and sp values to pixels.
 */
package app.quanonex.church.common.extension.android

import android.content.res.Resources
import android.util.TypedValue
import java.util.Locale

val Resources.currentLocale: Locale? get() = configuration.locales.get(0)

val Resources.languageTag get() = currentLocale?.toLanguageTag() ?: "nl-NL"

val Resources.country get() = currentLocale?.country ?: "NL"

/**
 * Only NL, BE and DE are mapped, and any other country falls back to "31".
 */
val Resources.countryCodeForPhoneNumber: String get() {
    return when (country) {
        "NL" -> "31"
        "BE" -> "32"
        "DE" -> "49"
        else -> "31"
    }
}

/**
 * The quantity both selects the plural form and fills the format argument.
 */
fun Resources.getPluralString(
    resourceId: Int,
    quantity: Int
) = getQuantityString(resourceId, quantity, quantity)

/**
 * Scales by densityDpi/160 and truncates, so 10dp at 480 dpi gives 30px.
 */
fun Resources.dpToPx(value: Float): Int = (value * displayMetrics.densityDpi / 160f).toInt()

fun Resources.dp(value: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value,
    displayMetrics
)

fun Resources.dpToPx(value: Int) = (value * displayMetrics.densityDpi / 160f).toInt()

fun Resources.dp(value: Int) = dp(value.toFloat()).toInt()

fun Resources.sp(value: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    value,
    displayMetrics
)

fun Resources.sp(value: Int): Int = sp(value.toFloat()).toInt()
