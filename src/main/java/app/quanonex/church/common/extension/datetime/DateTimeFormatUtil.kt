package app.quanonex.church.common.extension.datetime

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * ISO 8601 with milliseconds and offset, for example 2024-03-01T10:15:00.000+01:00, as the API
 * reads and writes date-times.
 */
val ISO_DATE_TIME_FORMATTER: DateTimeFormatter = ISODateTimeFormat.dateTime()

/**
 * ISO 8601 date, for example 2024-03-01.
 */
val ISO_DATE_FORMATTER: DateTimeFormatter = ISODateTimeFormat.date()

/**
 * The time in the device's short style, which follows its 12/24-hour setting.
 */
fun LocalTime.toShortStyleString(context: Context): String =
    DateFormat.getTimeFormat(context).format(toDateTimeToday().toDate())

/**
 * The date in the device's short (numeric) style.
 */
fun LocalDate.toShortStyleString(context: Context): String =
    DateFormat.getDateFormat(context).format(toDate())

/**
 * The date and time in the device's short styles.
 */
fun DateTime.toShortStyleString(context: Context): String =
    "${toLocalDate().toShortStyleString(context)} ${toLocalTime().toShortStyleString(context)}"

fun LocalDate.toMediumStyleString(context: Context): String =
    DateFormat.getMediumDateFormat(context).format(toDate())

fun LocalDate.toLongStyleString(context: Context): String =
    DateFormat.getLongDateFormat(context).format(toDate())

/**
 * The date with weekday and year.
 */
fun LocalDate.toFullStyleString(context: Context): String =
    format(context, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR)

fun LocalDate.format(context: Context, flags: Int): String =
    DateUtils.formatDateTime(context, toDateTimeAtStartOfDay().millis, flags)

fun LocalDateTime.format(context: Context, flags: Int): String =
    DateUtils.formatDateTime(context, toDateTime().millis, flags)

/**
 * Start and end time in the short style, for example 10:00 - 11:30.
 */
fun ClosedRange<LocalTime>.localTimeRangeToShortStyleString(context: Context): String =
    "${start.toShortStyleString(context)} - ${endInclusive.toShortStyleString(context)}"

/**
 * Weekday, day and month, for example "sunday 3 march".
 */
fun LocalDate.toEventDetailStyleString(): String = toString("EEEE d MMMM")

fun LocalDate.toEventSectionStyleString(): String = toString("EEEE d MMMM")

fun LocalDate.toEventSectionStyleStringWithYear(): String = toString("EEEE d MMMM yyyy")

fun LocalDate.toEventSectionStyleStringWithoutDay(): String = toString("d MMMM")

fun LocalDate.toGivingDirectDebitDateStyleString(): String = toString("d MMMM yyyy")

fun LocalDate.toNotificationCreatedAtStyleString(): String = toString("d MMMM yyyy")

/**
 * The abbreviated month name, for example "mar".
 */
fun DateTime.toMonthAbbreviation(): String = toString("MMM")
