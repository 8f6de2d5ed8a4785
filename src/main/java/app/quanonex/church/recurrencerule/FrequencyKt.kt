/*
 * Converts Frequency values to localized text and parses stored strings back; toLongString gives
 * the singular unit name, while toPluralString picks the plural resource for the given interval
 * through getPluralString.
 */
@file:JvmName("FrequencyKt")

package app.quanonex.church.recurrencerule

import android.content.Context

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getPluralString

fun Frequency.toLongString(context: Context): String = when (this) {
    Frequency.DAILY -> context.getString(R.string.day)
    Frequency.WEEKLY -> context.getString(R.string.week)
    Frequency.MONTHLY -> context.getString(R.string.month)
    Frequency.YEARLY -> context.getString(R.string.year)
}

fun Frequency.toPluralString(context: Context, interval: Int): String = when (this) {
    Frequency.DAILY -> context.getPluralString(R.plurals.days, interval)
    Frequency.WEEKLY -> context.getPluralString(R.plurals.weeks, interval)
    Frequency.MONTHLY -> context.getPluralString(R.plurals.months, interval)
    Frequency.YEARLY -> context.getPluralString(R.plurals.years, interval)
}

/**
 * Matches only each constant's exact value, so any other string, including one that differs only
 * in case, yields null.
 */
fun String.toFrequency(): Frequency? = when (this) {
    Frequency.DAILY.value -> Frequency.DAILY
    Frequency.WEEKLY.value -> Frequency.WEEKLY
    Frequency.MONTHLY.value -> Frequency.MONTHLY
    Frequency.YEARLY.value -> Frequency.YEARLY
    else -> null
}
