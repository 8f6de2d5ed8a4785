/*
 * Maps Weekday values to and from ISO day numbers and RRULE codes, and renders them as localised
 * names. The numbering runs from 1 for Monday to 7 for Sunday, as Joda uses. toDayOfWeek is the
 * inverse of Int.toWeekday, and both name renderers go through it into Joda's ISO day-of-week
 * field.
 */
@file:JvmName("WeekdayKt")

package app.quanonex.church.recurrencerule

import java.util.Locale
import org.joda.time.chrono.ISOChronology

/*============================== weekday ==============================*/

fun Int.toWeekday(): Weekday? {
	// Numbers outside 1..7 give null.
	return when (this) {
		1 -> Weekday.MONDAY
		2 -> Weekday.TUESDAY
		3 -> Weekday.WEDNESDAY
		4 -> Weekday.THURSDAY
		5 -> Weekday.FRIDAY
		6 -> Weekday.SATURDAY
		7 -> Weekday.SUNDAY
		else -> null
	}
}

fun String.toWeekday(): Weekday? {
	// Matching against each value is exact and case-sensitive, and any other string gives null.
	return when (this) {
		Weekday.SUNDAY.value -> Weekday.SUNDAY
		Weekday.MONDAY.value -> Weekday.MONDAY
		Weekday.TUESDAY.value -> Weekday.TUESDAY
		Weekday.WEDNESDAY.value -> Weekday.WEDNESDAY
		Weekday.THURSDAY.value -> Weekday.THURSDAY
		Weekday.FRIDAY.value -> Weekday.FRIDAY
		Weekday.SATURDAY.value -> Weekday.SATURDAY
		else -> null
	}
}

fun Weekday.toDayOfWeek(): Int {
	return when (this) {
		Weekday.SUNDAY -> 7
		Weekday.MONDAY -> 1
		Weekday.TUESDAY -> 2
		Weekday.WEDNESDAY -> 3
		Weekday.THURSDAY -> 4
		Weekday.FRIDAY -> 5
		Weekday.SATURDAY -> 6
	}
}

fun Weekday.toFullString(): String {
	val jodaChronology = ISOChronology.getInstance()
	val dayOfWeek = toDayOfWeek()
	// The text follows the device's default locale, so the name changes with the user's language.
	return jodaChronology.dayOfWeek().getAsText(dayOfWeek, Locale.getDefault())
}


fun Weekday.toShortString(): String {
	val jodaChronology = ISOChronology.getInstance()
	val dayOfWeek = toDayOfWeek()
	return jodaChronology.dayOfWeek().getAsShortText(dayOfWeek, Locale.getDefault())
}
