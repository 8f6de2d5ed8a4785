/*
 * Pairs a start date with a recurrence rule that may be null.
 */
package app.quanonex.church.main.calendar.createoredit.standardrecurrence

import app.quanonex.church.recurrencerule.RecurrenceRule
import org.joda.time.LocalDate

data class StandardRecurrenceParameters(val start: LocalDate, val recurrenceRule: RecurrenceRule?)
