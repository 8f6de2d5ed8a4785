/*
 * Describes a repeating schedule and renders it as localized text. A rule left at its defaults is
 * a plain repetition, and toString renders it as the bare unit name. Once isCustom sees an
 * interval above one or any optional field set, toString builds an every-N-units phrase, with
 * weekday or monthly detail derived from start. toEndString describes the count or until limit.
 */
package app.quanonex.church.recurrencerule

import android.content.Context
import android.text.format.DateUtils

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.datetime.format

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

data class RecurrenceRule(
    val start: LocalDate = LocalDate.now(),
    val interval: Int = 1,
    val frequency: Frequency = Frequency.WEEKLY,
    val weekdays: Set<Weekday>? = null,
    val monthlyOption: MonthlyOption? = null,
    val count: Int? = null,
    val until: LocalDateTime? = null,
) {
    companion object {
        const val EXTRA_RECURRENCE_RULE = "EXTRA_RECURRENCE_RULE";
    }

    fun toString(context: Context): String {
        if (!isCustom) {
            return frequency.toLongString(context = context);
        };

        var rpt = context.getString(R.string.every);

        rpt += " $interval";
        var rptKey: String;
        var rptAppend = "";

        if (frequency == Frequency.DAILY) {
            // With interval 1 the result is only the singular unit word; otherwise the inner
            // assignment fetches the plural and the block yields the every string, the interval
            // and that plural, as in "Every 3 days", into rptKey.
            rptKey = if (interval == 1) {
                context.getString(R.string.day);
            } else {
                rptKey = context.getPluralString(R.plurals.days, interval);
                "$rpt $rptKey";
            };
            rpt = rptKey;
        } else if (frequency == Frequency.WEEKLY) {
            rptKey = if (interval == 1) {
                context.getString(R.string.week);
            } else {
                rptKey = context.getPluralString(R.plurals.weeks, interval);
                "$rpt $rptKey";
            };
            // A single weekday uses its full name; several are ordered by their position in
            // Weekday.entries and joined as short names with the default ", " separator.
            var days: String? = null;
            if (weekdays != null) {
                if (weekdays.size == 1) {
                    days = weekdays.first().toFullString()
                } else {
                    days = weekdays.sortedBy { Weekday.entries.indexOf(it) }.joinToString { it.toShortString() };
                }
            }
            days?.let {
                val on: CharSequence = context.getString(R.string.on).lowercase();
                rptAppend = " $on $days";
            };
            rpt = "$rptKey$rptAppend";
        } else if (frequency == Frequency.MONTHLY) {
            rptKey = if (interval == 1) {
                context.getString(R.string.month);
            } else {
                rptKey = context.getPluralString(R.plurals.months, interval);
                "$rpt $rptKey";
            };
            val on = context.getString(R.string.on_the);
            var item: String? = null;
            // A null option or CURRENT_DAY appends nothing, so the rule ends at the unit phrase;
            // other options append on_the, the ordinal and start's weekday name.
            monthlyOption?.let {
                if (it != MonthlyOption.CURRENT_DAY) {
                    item = it.stringValue(context, start);
                }
            }
            val dayName = start.toString(DateTimeFormat.forPattern("EEEE"));

            rptAppend = item?.let { " $on $item $dayName" } ?: "";
            rpt = "$rptKey$rptAppend";
        } else if (frequency == Frequency.YEARLY) {
            // The yearly text never uses rptKey and ignores weekdays and monthlyOption.
            rpt = if (interval == 1) {
                context.getString(R.string.year);
            } else {
                "$rpt ${context.getPluralString(R.plurals.years, interval)}";
            };
        }
        return rpt;
    }


    /**
     * count takes precedence over until when both are set; with neither, the result is an empty
     * string, not the bare ends word.
     */
    fun toEndString(context: Context, shortStyle: Boolean = false): String {
        var endStr = context.getString(R.string.ends);
        if (count != null) {
            val after = context.getString(R.string.after).lowercase();
            val times = context.getPluralString(R.plurals.times, count);
            endStr += " $after $count $times";

        } else if (until != null) {
            val on = context.getString(R.string.on).lowercase();
            // Both styles show the date and year; shortStyle switches to a numeric date, otherwise
            // the month is abbreviated.
            var formatFlag = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR;
            if (shortStyle) formatFlag = formatFlag or DateUtils.FORMAT_NUMERIC_DATE
            else formatFlag = formatFlag or DateUtils.FORMAT_ABBREV_MONTH;
            val elapsedUntil = until.format(context, formatFlag);
            endStr += " $on $elapsedUntil";
        } else {
            endStr = ""
        }
        return endStr
    }

    /**
     * True when anything departs from a plain every-one-unit rule; start and frequency alone never
     * make a rule custom.
     */
    val isCustom: Boolean
        get() {
            if (interval > 1 ||
                weekdays != null ||
                monthlyOption != null ||
                count != null ||
                until != null) return true;
            return false;
        }

    /**
     * Matches the two branches of toEndString that produce non-empty text.
     */
    val hasEnd: Boolean
        get() {
            if (count != null ||
                until != null) return true;
            return false;
        }
}
