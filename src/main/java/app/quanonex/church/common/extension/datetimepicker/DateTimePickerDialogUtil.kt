/*
 * Builder-style extensions on the material date and time picker dialogs return the dialog through
 * apply, so calls chain, as in title(...).range(...).onDateSet { }. Date bounds go from Joda
 * LocalDate to GregorianCalendar, and a missing bound becomes DISTANT_PAST or DISTANT_FUTURE. Time
 * bounds go from LocalTime to Timepoint, and a missing bound spans the whole day. The listener
 * adapters turn the picker's integer callbacks into Joda values.
 */
package app.quanonex.church.common.extension.datetimepicker

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * These are the fallbacks for open bounds in range.
 */
val DISTANT_PAST: DateTime = DateTime.parse("0000-01-01T00:00:00")
val DISTANT_PAST_IN_SQL: DateTime = DateTime.parse("1753-01-01T12:00:00")
val DISTANT_FUTURE: DateTime = DateTime.parse("9999-12-31T23:59:59")

fun DatePickerDialog.title(title: String) = apply {
    setTitle(title)
}

fun DatePickerDialog.positiveButtonTitle(resourceId: Int) = apply {
    setOkText(resourceId)
}

fun DatePickerDialog.firstDayOfWeek(startOfWeek: Int) = apply {
    setFirstDayOfWeek(startOfWeek)
}

fun DatePickerDialog.vibrateOnChange(enable: Boolean) = apply {
    vibrate(enable)
}

fun DatePickerDialog.range(min: LocalDate? = null, max: LocalDate? = null) = apply {
    // A null bound leaves that side open, so range(max = today) allows any date up to today.
    val startDate = min?.toDateTimeAtStartOfDay() ?: DISTANT_PAST
    val endDate = max?.toDateTimeAtStartOfDay() ?: DISTANT_FUTURE
    // The picker takes java.util calendars, so each Joda DateTime is converted here.
    setMinDate(startDate.toGregorianCalendar())
    setMaxDate(endDate.toGregorianCalendar())
}

fun DatePickerDialog.range(range: ClosedRange<LocalDate>) =
        range(range.start, range.endInclusive)

val CALENDAR_DAY_OF_WEEK_MIN_VALUE = 1

val CALENDAR_DAY_OF_WEEK_MAX_VALUE = 7


fun TimePickerDialog.title(title: String) = apply {
    setTitle(title)
}

fun TimePickerDialog.vibrateOnChange(enable: Boolean) = apply {
    vibrate(enable)
}

/**
 * Both arguments are non-null, but they still go through the nullable setMinTime and setMaxTime
 * extensions below.
 */
fun TimePickerDialog.range(min: LocalTime, max: LocalTime) = apply {
    setMinTime(min)
    setMaxTime(max)
}

fun TimePickerDialog.range(range: ClosedRange<LocalTime>) =
        range(range.start, range.endInclusive)

fun TimePickerDialog.setMinTime(min: LocalTime?) = apply {
    // A null minimum falls back to midnight.
    setMinTime(min?.toTimePoint() ?: Timepoint(0, 0, 0))
}

fun TimePickerDialog.setMaxTime(max: LocalTime?) = apply {
    // A null maximum falls back to the last second of the day.
    setMaxTime(max?.toTimePoint() ?: Timepoint(23, 59, 59))
}

/**
 * Optional cyclic interval
 */
fun TimePickerDialog.interval(hours: Int = 1, minutes: Int = 60, seconds: Int = 60) = apply {
    // Steps must be positive. The defaults give 24 points, 00:00:00 to 23:00:00, and minutes = 30
    // gives 48, one every half hour.
    setTimeInterval(hours, minutes, seconds)
    // A step of 60 seconds adds only second 0, so seconds stay hidden; showing seconds also shows
    // minutes.
    enableSeconds((1..59).contains(seconds))
}

/**
 * Milliseconds are dropped, so 09:30:15.500 becomes Timepoint(9, 30, 15).
 */
fun LocalTime.toTimePoint() = Timepoint(hourOfDay, minuteOfHour, secondOfMinute)

/* Listener */

fun DatePickerDialog.onDateSet(callback: (LocalDate) -> Unit) = apply {
    // The dialog's listener is replaced, so only the last callback registered here is called.
    setOnDateSetListener { dialog, year, monthOfYear, dayOfMonth -> dispatchDateSet(callback, dialog, year, monthOfYear, dayOfMonth) }
}

fun dispatchDateSet(callback: (LocalDate) -> Unit, dialog: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    callback(LocalDate(year, monthOfYear + 1, dayOfMonth)) // picker months are zero-based
}

fun TimePickerDialog.onTimeSet(callback: (LocalTime) -> Unit) = apply {
    // As with onDateSet, a later call replaces the earlier listener.
    setOnTimeSetListener { dialog, hourOfDay, minute, second -> dispatchTimeSet(callback, dialog, hourOfDay, minute, second) }
}

fun dispatchTimeSet(callback: (LocalTime) -> Unit, dialog: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
    callback(LocalTime(hourOfDay, minute))
}
