package app.quanonex.church.main.calendar.createoredit.standardrecurrence

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelParameters
import app.quanonex.church.recurrencerule.Frequency
import app.quanonex.church.recurrencerule.RecurrenceRule

/**
 * The page of standard repeat choices (never, daily, weekly, monthly, yearly) with a way to the
 * custom rule page. It reads the rule through DataSource and reports choices to Delegate.
 */
interface StandardRecurrenceView : DonkeyView {

    var delegate: Delegate

    var dataSource: DataSource

    val parameters: StandardRecurrenceParameters?

    fun navigateToTalviVelPage(parameters: TalviVelParameters)

    /**
     * A cancel returns no result; otherwise the current rule is handed back to the page that
     * opened this one.
     */
    fun navigateBack(isCanceled: Boolean)

    interface DataSource {
        fun recurrenceRule(): RecurrenceRule?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onDoneButtonClicked()

        /**
         * A null frequency stands for "never".
         */
        fun onFrequencySelected(frequency: Frequency?)
        fun onRecurrenceRuleUpdated(recurrenceRule: RecurrenceRule?)
        fun onTalviVelButtonClicked()
    }
}
