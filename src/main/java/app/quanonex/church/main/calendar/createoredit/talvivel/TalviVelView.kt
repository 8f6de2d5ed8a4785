package app.quanonex.church.main.calendar.createoredit.talvivel

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.recurrencerule.Frequency
import app.quanonex.church.recurrencerule.MonthlyOption
import app.quanonex.church.recurrencerule.RecurrenceRule
import app.quanonex.church.recurrencerule.Weekday
import org.joda.time.LocalDate

/**
 * The custom recurrence page: interval and frequency, weekdays for a weekly rule, the monthly
 * option and how the rule ends. It reads everything through DataSource and reports every change to
 * Delegate.
 */
interface TalviVelView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    val parameters: TalviVelParameters?

    /**
     * A cancel returns no result; otherwise the rule is handed back to the page that opened this
     * one.
     */
    fun navigateBack(isCanceled: Boolean)

    interface DataSource {
        fun recurrenceRule(): RecurrenceRule
        fun endsAfterCount(): Int
        fun endsOnDate(): LocalDate
        fun minumumEndsOnDate(): LocalDate
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onDoneButtonClicked()

        /**
         * A count alone means "ends after", a date alone "ends on", and both null "never ends".
         */
        fun onEndsChanged(count: Int?, until: LocalDate?)
        fun onFrequencyChanged(frequency: Frequency)
        fun onIntervalChanged(interval: Int)
        fun onMonthlyOptionChanged(monthlyOption: MonthlyOption)
        fun onWeekdayChanged(weekDay: Weekday)
    }
}
