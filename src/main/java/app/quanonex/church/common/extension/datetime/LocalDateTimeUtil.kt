/*
 * ISO formatting and parsing for LocalDateTime, where a failed parse returns null instead of
 * throwing.
 */
package app.quanonex.church.common.extension.datetime

import org.joda.time.DateTime
import org.joda.time.LocalDateTime

val LocalDateTime.isoString: String
    get() = ISO_DATE_TIME_FORMATTER.print(this)

fun String.toLocalDateTime(): LocalDateTime? = try {
    DateTime.parse(this).toLocalDateTime()
} catch (e: IllegalArgumentException) {
    null
}
