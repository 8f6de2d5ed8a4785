/*
 * A start date plus an optional recurrence rule, which defaults to null.
 */
package app.quanonex.church.main.calendar.createoredit.talvivel

import app.quanonex.church.recurrencerule.RecurrenceRule
import org.joda.time.LocalDate

data class TalviVelParameters(
    val start: LocalDate,
    val recurrenceRule: RecurrenceRule? = null
)
