/*
 * Joda-Time extension helpers for current and relative days, rounding to the hour, ISO formatting
 * and parsing, and "ago" labels built from Android string resources. Both label builders count
 * whole units between the receiver and now, then pick the first branch that fits, checking the
 * smallest unit first.
 */
package app.quanonex.church.common.extension.datetime

import android.content.Context
import app.quanonex.church.R
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.Minutes
import org.joda.time.Weeks
import org.joda.time.Years
import org.joda.time.format.ISODateTimeFormat

val DateTime.endOfDay: DateTime
    get() = this.withTime(23, 59, 59, 999)

val DateTime.isoString: String
    get() = ISO_DATE_TIME_FORMATTER.print(this)

/**
 * Milliseconds since the start of the current hour, ignoring the hour itself; 12:34:56.789 gives
 * 34*60000 + 56*1000 + 789 = 2096789.
 */
val DateTime.millisOfHour: Int
    get() = (this.minuteOfHour * 60_000) + (this.secondOfMinute * 1000) + (this.millisOfSecond)

val now: DateTime
    get() = DateTime.now()

val today: LocalDate
    get() = LocalDate.now()

val tomorrow: LocalDate
    get() = today.plusDays(1)

val yesterday: LocalDate
    get() = today.minusDays(1)

val DateTime.isToday: Boolean get() = toLocalDate().isToday

val DateTime.isTomorrow: Boolean get() = toLocalDate().isTomorrow

val DateTime.isYesterday: Boolean get() = toLocalDate().isYesterday

fun DateTime.roundUpToNearestHour(): DateTime {
    val dateTime = this

    // Adds an hour only when a minute, second or millisecond is set, so 10:00:00.000 stays as it
    // is while 10:00:00.001 becomes 11:00:00.000.
    val hour = if (dateTime.millisOfHour == 0) 0 else 1

    return dateTime.plusHours(hour)
        .withMinuteOfHour(0)
        .withSecondOfMinute(0)
        .withMillisOfSecond(0)
}

fun DateTime.toCommentCreatedAtString(context: Context, now: DateTime? = DateTime.now()): String {
    val years = Years.yearsBetween(this, now).years
    val weeks = Weeks.weeksBetween(this, now).weeks
    val days = Days.daysBetween(this, now).days
    val hours = Hours.hoursBetween(this, now).hours
    val minutes = Minutes.minutesBetween(this, now).minutes

    return when {
        // A receiver later than now yields non-positive counts and lands on just now; a receiver
        // 3h20m ago gives days 0 and hours 3, so the hours label.
        days <= 0 && hours <= 0 && minutes <= 0 -> context.getString(R.string.dateTime_just_now)
        days <= 0 && hours <= 0 -> context.getString(R.string.dateTime_in_minutes_ago, minutes)
        days <= 0 -> context.getString(R.string.dateTime_in_hours_ago, hours)
        // Up to 7 days shows days, then weeks up to 52, then years.
        days <= 7 -> context.getString(R.string.dateTime_in_days_ago, days)
        weeks <= 52 -> context.getString(R.string.dateTime_in_weeks_ago, weeks)
        else -> context.getString(R.string.dateTime_in_years_ago, years)
    }
}

fun DateTime.toCreatedAtString(context: Context, now: DateTime? = DateTime.now()): String? {
    val days = Days.daysBetween(this, now).days
    val hours = Hours.hoursBetween(this, now).hours
    val minutes = Minutes.minutesBetween(this, now).minutes

    return when {
        days <= 0 && hours <= 0 && minutes <= 0 -> context.getString(R.string.dateTime_just_now)
        days <= 0 && hours <= 0 -> context.getString(R.string.dateTime_in_minutes_ago, minutes)
        days <= 0 -> context.getString(R.string.dateTime_in_hours_ago, hours)
        days <= 7 -> context.getString(R.string.dateTime_in_days_ago, days)
        else -> this.toLocalDate()?.toNotificationCreatedAtStyleString()
    }
}

fun String.toDateTime(): DateTime? = try {
    DateTime.parse(this, ISODateTimeFormat.dateTimeParser())
} catch (e: IllegalArgumentException) {
    e.printStackTrace()
    null
}
