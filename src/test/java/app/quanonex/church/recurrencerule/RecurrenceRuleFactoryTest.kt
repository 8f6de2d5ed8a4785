package app.quanonex.church.recurrencerule

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** G4: the RRULE strings the recurrence editors hand to the event calls, and reading them back. */
class RecurrenceRuleFactoryTest {
    // Tuesday 17 March 2026, the third Tuesday of the month.
    private val start = DateTime(2026, 3, 17, 10, 0, DateTimeZone.UTC)
    private val day = LocalDate(2026, 3, 17)

    @Test
    fun weeklyRuleWithWeekdaysRoundTrips() {
        val rule = RecurrenceRule(day, interval = 2, frequency = Frequency.WEEKLY,
            weekdays = linkedSetOf(Weekday.FRIDAY, Weekday.SUNDAY, Weekday.MONDAY), count = 5)
        val rrule = RecurrenceRuleFactory.toRRUleString(rule)
        assertEquals("RRULE:FREQ=WEEKLY;INTERVAL=2;WKST=SU;COUNT=5;BYDAY=SU,MO,FR", rrule)
        assertEquals(rule, RecurrenceRuleFactory.fromRRuleString(start, rrule))
    }

    @Test
    fun monthlyOptionsTakeTheDayFromStart() {
        val third = RecurrenceRule(day, frequency = Frequency.MONTHLY, monthlyOption = MonthlyOption.THIRD)
        val thirdString = RecurrenceRuleFactory.toRRUleString(third)
        assertEquals("RRULE:FREQ=MONTHLY;INTERVAL=1;WKST=SU;BYDAY=+3TU", thirdString)
        assertEquals(third, RecurrenceRuleFactory.fromRRuleString(start, thirdString))

        val last = RecurrenceRule(day, frequency = Frequency.MONTHLY, monthlyOption = MonthlyOption.LAST)
        assertEquals("RRULE:FREQ=MONTHLY;INTERVAL=1;WKST=SU;BYDAY=-1TU", RecurrenceRuleFactory.toRRUleString(last))

        val sameDay = RecurrenceRule(day, frequency = Frequency.MONTHLY, monthlyOption = MonthlyOption.CURRENT_DAY)
        val sameDayString = RecurrenceRuleFactory.toRRUleString(sameDay)
        assertEquals("RRULE:FREQ=MONTHLY;INTERVAL=1;WKST=SU;BYMONTHDAY=17", sameDayString)
        assertEquals(sameDay, RecurrenceRuleFactory.fromRRuleString(start, sameDayString))
    }

    @Test
    fun endAndIntervalRules() {
        // UNTIL wins over COUNT, and an interval below 1 is written as 1.
        val until = LocalDateTime(2026, 6, 30, 23, 59, 59)
        val rule = RecurrenceRule(day, interval = 0, frequency = Frequency.DAILY, count = 3, until = until)
        val rrule = RecurrenceRuleFactory.toRRUleString(rule)
        assertEquals("RRULE:FREQ=DAILY;INTERVAL=1;WKST=SU;UNTIL=20260630T235959Z", rrule)
        assertEquals(RecurrenceRule(day, frequency = Frequency.DAILY, until = until),
            RecurrenceRuleFactory.fromRRuleString(start, rrule))

        // Without the prefix, with an unreadable interval and count, and with unknown day codes.
        assertEquals(RecurrenceRule(day, frequency = Frequency.YEARLY, count = 0),
            RecurrenceRuleFactory.fromRRuleString(start, "FREQ=YEARLY;INTERVAL=x;COUNT=y;BYDAY=XX"))

        // A frequency the app doesn't know makes the whole rule unreadable; no rule gives no string.
        assertNull(RecurrenceRuleFactory.fromRRuleString(start, "RRULE:FREQ=weekly;INTERVAL=1"))
        assertNull(RecurrenceRuleFactory.fromRRuleString(start, null))
        assertNull(RecurrenceRuleFactory.toRRUleString(null))
    }
}
