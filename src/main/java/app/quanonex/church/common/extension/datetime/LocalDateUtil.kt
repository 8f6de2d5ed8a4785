/*
 * Extensions on Joda LocalDate give an end-of-day DateTime, day comparisons, ISO text, and parsing
 * that returns null for unparsable text.
 */
package app.quanonex.church.common.extension.datetime

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * The result falls on the same day, one millisecond before the next midnight.
 */
fun LocalDate.toDateTimeAtEndOfDay() = toDateTimeAtStartOfDay()
        .withTime(23, 59, 59, 999)

val LocalDate.isToday: Boolean get() = this == today

val LocalDate.isTomorrow: Boolean get() = this == tomorrow

val LocalDate.isYesterday: Boolean get() = this == yesterday

val LocalDate.isoString: String get() = ISO_DATE_FORMATTER.print(this)

fun String.toLocalDate() : LocalDate? {
    return try {
        // The time and offset in the text are dropped, so "2020-05-01T10:00" gives only its date.
        DateTime.parse(this)?.toLocalDate()
    } catch (e: IllegalArgumentException) {
        null
    }

}
