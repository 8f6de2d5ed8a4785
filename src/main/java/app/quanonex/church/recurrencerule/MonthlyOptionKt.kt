/*
 * Builds localized labels for monthly recurrence choices relative to a date. stringValue yields
 * the ordinal word, or for CURRENT_DAY the day-of-month number plus a suffix. toString wraps that
 * value, plus the weekday name, in the every_x template. toSpannabledString colors the whole label
 * and highlights the value part, and toMonthlyOption parses stored values.
 */
@file:JvmName("MonthlyOptionKt")

package app.quanonex.church.recurrencerule

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.extension.core.toSpannableString

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

fun MonthlyOption.toSpannabledString(context: Context, date: LocalDate): SpannableString {
    val stringValue = stringValue(context = context, date = date);
    val stringRepresentation = toString(context = context, date = date);

    // The whole label gets the base color, then the value substring gets a second color and bold
    // style (1); setSpan receives text, so finding it inside the label is left to setSpan.
    return stringRepresentation.toSpannableString()
        .setSpan(stringRepresentation, ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_00)))
        .setSpan(stringValue, ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_premium)))
        .setSpan(stringValue, StyleSpan(1));
}

fun MonthlyOption.toString(context: Context, date: LocalDate): String {
    val stringValue = stringValue(context = context, date = date);
    // A CURRENT_DAY label already names a day of the month, so no weekday is added; otherwise
    // THIRD on a Wednesday start becomes the third word plus the full weekday name.
    val dayName = if (this == MonthlyOption.CURRENT_DAY) {
        ""
    } else {
        " " + date.toString(DateTimeFormat.forPattern("EEEE"));
    };

    return context.getString(R.string.every_x, stringValue + dayName);
}

fun MonthlyOption.stringValue(context: Context, date: LocalDate): String = when (this) {
    MonthlyOption.CURRENT_DAY -> date.dayOfMonth.toString() + context.getString(R.string.day_of_the_month);
    MonthlyOption.FIRST -> context.getString(R.string.first).lowercase();
    MonthlyOption.SECOND -> context.getString(R.string.second).lowercase();
    MonthlyOption.THIRD -> context.getString(R.string.third).lowercase();
    MonthlyOption.FOURTH -> context.getString(R.string.fourth).lowercase();
    MonthlyOption.LAST -> context.getString(R.string.last).lowercase();
};

/**
 * CURRENT_DAY's "0" has no branch here, so it yields null just like any unknown string.
 */
fun String.toMonthlyOption(): MonthlyOption? = when (this) {
    MonthlyOption.FIRST.value -> MonthlyOption.FIRST;
    MonthlyOption.SECOND.value -> MonthlyOption.SECOND;
    MonthlyOption.THIRD.value -> MonthlyOption.THIRD;
    MonthlyOption.FOURTH.value -> MonthlyOption.FOURTH;
    MonthlyOption.LAST.value -> MonthlyOption.LAST;
    else -> null;
};
