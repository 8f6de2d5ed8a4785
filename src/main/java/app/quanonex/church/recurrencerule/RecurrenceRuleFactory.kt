/*
 * Translates between RRULE text and RecurrenceRule values. fromRRuleString folds each
 * semicolon-separated component into a rule seeded with the start date, and toRRUleString writes a
 * rule back in a fixed order. Written strings carry the RRULE: prefix and a WKST component, which
 * the parser strips or skips.
 */
package app.quanonex.church.recurrencerule

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import kotlin.math.max

class RecurrenceRuleFactory {

	companion object {

		fun fromRRuleString(start: DateTime, rruleString: String?): RecurrenceRule? {
			if(rruleString == null) return null
			val clean = rruleString.removePrefix("RRULE:")
			val components = clean.split(";")

			// Each known component replaces one field through copy, so when a key repeats, its
			// last value wins, and unknown keys such as WKST leave the rule unchanged.
			var rule = RecurrenceRule(start.toLocalDate())
			components.forEach {
				if(it.startsWith("FREQ=")) {
					val frequency = it.substringAfter("FREQ=", it).toFrequency()
					if(frequency != null) {
						rule = rule.copy(frequency = frequency)
					// Instead if the frequency is invalid, the whole rule string is invalid.
					} else return null
				}
				if(it.startsWith("INTERVAL=")) {
					val interval = it.substringAfter("INTERVAL=", it).toIntOrNull()
					rule = rule.copy(interval = interval ?: 1)
					// Instead if the interval can't be parsed, just ignore it
					// and continue with the default value.
				}
				if(it.startsWith("UNTIL=")) {
					val untilString = it.substringAfter("UNTIL=", it)
					// A value not in the compact yyyyMMdd'T'HHmmss'Z' form makes the Joda parser
					// throw, and the exception leaves this method.
					val until = DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss'Z'").parseLocalDateTime(untilString)
					rule = rule.copy(until = until)
				}
				if(it.startsWith("COUNT=")) {
					val count = it.substringAfter("COUNT=", it).toIntOrNull()
					rule = rule.copy(count = count ?: 0)
				}
				if(it.startsWith("BYDAY=")) {
					val byDay = it.substringAfter("BYDAY=", it)
					val dayOfWeeks = byDay.split(",")

					// Is monthly option?
					if(dayOfWeeks.size==1 && dayOfWeeks[0].length==4) {
						val prefix = dayOfWeeks[0].substring(0, 2)
						rule = rule.copy(monthlyOption = prefix.toMonthlyOption())
					} else { // Nope, it's weekly options. (non or multiple weekday are valid)
						// Unrecognised codes are dropped, and an empty set is stored as null.
						val weekdays: Set<Weekday>? = dayOfWeeks.mapNotNull(String::toWeekday).toSet().ifEmpty { null }

						rule = rule.copy(weekdays = weekdays)
					}
				}
				if(it.startsWith("BYMONTHDAY=")) rule = rule.copy(monthlyOption = MonthlyOption.CURRENT_DAY)
			}
			return rule
		}


		fun toRRUleString(recurrenceRule: RecurrenceRule?): String? {
			if(recurrenceRule == null) return null
			val until = recurrenceRule.until
			val weekdays = recurrenceRule.weekdays
			val monthlyOption = recurrenceRule.monthlyOption

			// An interval of 0 or below is written as 1.
			var rruleString = "RRULE:FREQ=${recurrenceRule.frequency};INTERVAL=${max(1, recurrenceRule.interval)};WKST=SU;"

			// UNTIL takes precedence, so COUNT is written only when no until date is set.
			if(until != null) {
				rruleString += "UNTIL=" + until.toString(DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss'Z'")) + ";"
			} else if (recurrenceRule.count != null) rruleString += "COUNT=${recurrenceRule.count};"

			if(weekdays != null) {
				// Sorting by Weekday declaration order makes equal sets always produce the same
				// string.
				val byDay = weekdays
					.sortedBy { Weekday.entries.indexOf(it) }
					.joinToString(",") { it.value }
				rruleString += "BYDAY=$byDay;"
			} else if(monthlyOption == MonthlyOption.CURRENT_DAY) rruleString += "BYMONTHDAY=${recurrenceRule.start.dayOfMonth};"
			else if(monthlyOption != null) {
				val weekday = recurrenceRule.start.dayOfWeek.toWeekday()
				if(weekday != null) {
					rruleString += "BYDAY=${monthlyOption.value}${weekday.value};"
				}
			}
			return rruleString.removeSuffix(";")
		}
	}
}
