package app.quanonex.church.common.extension.core

import android.content.Context
import android.text.format.Formatter

import java.text.NumberFormat
import java.util.Currency

/**
 * The amount in euros in the user's locale, for example "€ 7.500,00".
 */
fun Number.formatAsCurrency(): String =
    NumberFormat.getCurrencyInstance().apply {
        currency = Currency.getInstance("EUR")
    }.format(toDouble())

/**
 * The number with exactly [minDigits] fraction digits, with or without grouping separators.
 */
fun Number.formatWithDigits(minDigits: Int, useGrouping: Boolean = true): String =
    NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = minDigits
        maximumFractionDigits = minDigits
        isGroupingUsed = useGrouping
    }.format(toDouble())

/**
 * The whole number in the user's locale.
 */
fun Int.format(): String = NumberFormat.getIntegerInstance().format(this)

/**
 * A byte count as a file size, for example "1.23 MB".
 */
fun Long.formatFileSize(context: Context): String = Formatter.formatFileSize(context, this)

/**
 * A byte count as a file size with fewer digits, for example "1.2 MB".
 */
fun Long.formatShortFileSize(context: Context): String = Formatter.formatShortFileSize(context, this)
