package app.quanonex.church.common.extension.datetimepicker

import app.quanonex.church.common.extension.android.InsetsApplyListener
import com.bumptech.glide.d_2
import o5.f_2
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import p5.m_2
import p5.p
import java.util.Arrays
import java.util.Calendar
import java.util.TreeSet

val DISTANT_PAST: DateTime = DateTime.parse("0000-01-01T00:00:00")
val DISTANT_PAST_IN_SQL: DateTime = DateTime.parse("1753-01-01T12:00:00")
/**
 * These are the fallback bounds range() uses when a limit is null, leaving that side open.
 */
val DISTANT_FUTURE: DateTime = DateTime.parse("9999-12-31T23:59:59")

fun f_2.title(title: String) = apply {
    this.T = title
}

fun f_2.positiveButtonTitle(resourceId: Int) = apply {
    this.d0 = null
    this.c0 = resourceId
}

fun f_2.firstDayOfWeek(startOfWeek: Int) = apply {
    // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, and any value outside that range throws.
    if (startOfWeek < CALENDAR_DAY_OF_WEEK_MIN_VALUE || startOfWeek > CALENDAR_DAY_OF_WEEK_MAX_VALUE) {
        throw IllegalArgumentException("Value must be between Calendar.SUNDAY and Calendar.SATURDAY")
    }
    this.S = startOfWeek
    P?.s?.r()
}

fun f_2.vibrateOnChange(enable: Boolean) = apply {
    Y = enable
}

fun f_2.range(min: LocalDate? = null, max: LocalDate? = null) = apply {
    val startDate = min?.toDateTimeAtStartOfDay() ?: DISTANT_PAST
    // The max date also starts at midnight, not at the end of that day.
    val endDate = max?.toDateTimeAtStartOfDay() ?: DISTANT_FUTURE
    startDate.toGregorianCalendar().run {
        val minDate = clone() as Calendar
        d_2.Y(minDate)
        m0.t = minDate
        P?.s?.r()
    }
    endDate.toGregorianCalendar().run {
        val maxDate = clone() as Calendar
        d_2.Y(maxDate)
        m0.u = maxDate
        P?.s?.r()
    }
}

fun f_2.range(range: ClosedRange<LocalDate>) =
        range(range.start, range.endInclusive)

val CALENDAR_DAY_OF_WEEK_MIN_VALUE = 1

val CALENDAR_DAY_OF_WEEK_MAX_VALUE = 7


fun m_2.title(title: String) = apply {
    this.b0 = title
}

fun m_2.vibrateOnChange(enable: Boolean) = apply {
    e0 = enable
}

fun m_2.range(min: LocalTime, max: LocalTime) = apply {
    setMinTime(min)
    setMaxTime(max)
}

fun m_2.range(range: ClosedRange<LocalTime>) =
        range(range.start, range.endInclusive)

fun m_2.setMinTime(min: LocalTime?) = apply {
    // A null minimum falls back to 00:00:00, and it throws if it lies after the current maximum.
    val timePoint = min?.toTimePoint() ?: p(0, 0, 0)
    val maxTime = q0.u
    if (maxTime != null && timePoint.e(maxTime) > 0) {
        throw IllegalArgumentException("Minimum time must be smaller than the maximum time")
    }
    q0.t = timePoint
}

fun m_2.setMaxTime(max: LocalTime?) = apply {
    // A null maximum falls back to 23:59:59, and it throws if it lies before the current minimum.
    val timePoint = max?.toTimePoint() ?: p(23, 59, 59)
    val minTime = q0.t
    if (minTime != null && timePoint.e(minTime) < 0) {
        throw IllegalArgumentException("Maximum time must be greater than the minimum time")
    }
    q0.u = timePoint
}

/**
 * Optional cyclic interval
 */
fun m_2.interval(hours: Int = 1, minutes: Int = 60, seconds: Int = 60) = apply {
    // Steps must be positive or a loop never ends. The defaults give 24 points, 00:00:00 to
    // 23:00:00, and minutes = 30 gives 48, one every half hour.
    val timePoints = mutableListOf<p>()
    var hour = 0
    while (hour < 24) {
        var minute = 0
        while (minute < 60) {
            var second = 0
            while (second < 60) {
                timePoints.add(p(hour, minute, second))
                second += seconds
            }
            minute += minutes
        }
        hour += hours
    }
    val selectableTimes = timePoints.toTypedArray()
    q0.q.addAll(Arrays.asList(*selectableTimes))
    // Selectable times are all added points minus those in q0.r.
    q0.s = TreeSet(q0.q).apply { removeAll(q0.r) }
    // A step of 60 seconds adds only second 0, so seconds stay hidden.
    val enableSeconds = (1..59).contains(seconds)
    // showing seconds also requires showing minutes
    if (enableSeconds) {
        i0 = true
    }
    h0 = enableSeconds
}

fun LocalTime.toTimePoint() = p(hourOfDay, minuteOfHour, secondOfMinute)

/* Listener */

fun f_2.onDateSet(callback: (LocalDate) -> Unit) = apply {
    H = InsetsApplyListener(callback)
}

fun dispatchDateSet(callback: (LocalDate) -> Unit, dialog: f_2, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    callback(LocalDate(year, monthOfYear + 1, dayOfMonth)) // picker months are zero-based
}

fun m_2.onTimeSet(callback: (LocalTime) -> Unit) = apply {
    G = InsetsApplyListener(callback)
}

fun dispatchTimeSet(callback: (LocalTime) -> Unit, dialog: m_2, hourOfDay: Int, minute: Int, second: Int) {
    // The second is dropped, so the result always has zero seconds.
    callback(LocalTime(hourOfDay, minute))
}
