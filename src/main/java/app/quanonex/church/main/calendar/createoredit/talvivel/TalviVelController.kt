/*
 * Holds and edits an event's recurrence rule for a recurrence settings screen. On construction it
 * seeds the rule from the view's parameters, or builds one on the start date with that date's
 * weekday selected. It then registers itself as the view's data source and delegate. Every
 * delegate callback replaces the immutable rule with a modified copy and calls notifyDataChanged
 * so the view reads it again. The rule survives save and restore as Moshi JSON.
 */
package app.quanonex.church.main.calendar.createoredit.talvivel

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.toggle
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.recurrencerule.Frequency
import app.quanonex.church.recurrencerule.MonthlyOption
import app.quanonex.church.recurrencerule.RecurrenceRule
import app.quanonex.church.recurrencerule.Weekday
import app.quanonex.church.recurrencerule.toWeekday
import app.quanonex.church.repository.SessionRepository
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class TalviVelController(
    private val view: TalviVelView,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), TalviVelView.DataSource, TalviVelView.Delegate {

    private val parameters = view.parameters
    /**
     * Falls back to today when the view has no parameters.
     */
    private val start = parameters?.start ?: LocalDate.now()
    private val weekday = start.dayOfWeek.toWeekday()

    /**
     * An existing rule is used as is. The setOfNotNull(...).let pattern, used here and below,
     * turns an empty set into null, so weekdays is either null or non-empty.
     */
    private var recurrenceRule: RecurrenceRule =
        parameters?.recurrenceRule
            ?: RecurrenceRule(
                start = start,
                weekdays = setOfNotNull(weekday).let { if (it.isEmpty()) null else it }
            )

    /**
     * Kept apart from the rule so the "after N" and "on date" end fields keep their last values
     * while the user switches between them. The defaults are 1 occurrence, and a date one month
     * after the rule's start.
     */
    private var endsAfterCount = recurrenceRule.count ?: 1
    private var endsOnDate = recurrenceRule.until?.toLocalDate() ?: recurrenceRule.start.plusMonths(1)

    init {
        with(view) {
            dataSource = this@TalviVelController
            delegate = this@TalviVelController
        }
    }

    // DataSource

    override fun recurrenceRule() = recurrenceRule
    override fun endsAfterCount() = endsAfterCount
    override fun endsOnDate() = endsOnDate
    /**
     * The end date must be at least one day after start.
     */
    override fun minumumEndsOnDate() = start.plusDays(1)

    // Delegate

    override fun onBackButtonClicked() {
        // Back and Done differ only in the flag they pass to navigateBack.
        view.navigateBack(true)
    }

    override fun onDoneButtonClicked() {
        view.navigateBack(false)
    }

    /**
     * count and until go into the rule exactly as given, so passing one value and null for the
     * other switches the end mode. The remembered fields change only on non-null input. until is
     * set to 23:59:59 plus 59 ms on that date, so the final day itself is included.
     */
    override fun onEndsChanged(count: Int?, until: LocalDate?) {
        endsAfterCount = count ?: endsAfterCount
        endsOnDate = until ?: endsOnDate
        recurrenceRule = recurrenceRule.copy(
            count = count,
            until = until?.toLocalDateTime(LocalTime(23, 59, 59, 59))
        )
        view.notifyDataChanged()
    }

    /**
     * A new frequency resets the fields tied to frequency. Weekly reselects only the start
     * weekday, monthly starts at CURRENT_DAY, and any other frequency clears both.
     */
    override fun onFrequencyChanged(frequency: Frequency) {
        recurrenceRule = recurrenceRule.copy(
            frequency = frequency,
            weekdays = if (frequency == Frequency.WEEKLY) {
                setOfNotNull(weekday).let { if (it.isEmpty()) null else it }
            }
            else {
                null
            },
            monthlyOption = if (frequency == Frequency.MONTHLY) {
                MonthlyOption.CURRENT_DAY
            }
            else {
                null
            }
        )
        view.notifyDataChanged()
    }

    override fun onIntervalChanged(interval: Int) {
        recurrenceRule = recurrenceRule.copy(interval = interval)
        view.notifyDataChanged()
    }

    override fun onMonthlyOptionChanged(monthlyOption: MonthlyOption) {
        recurrenceRule = recurrenceRule.copy(monthlyOption = monthlyOption)
        view.notifyDataChanged()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // A weekly rule that was passed in without weekdays gets the start weekday here, so the
        // screen opens with a day selected.
        if (recurrenceRule.frequency == Frequency.WEEKLY && recurrenceRule.weekdays.isNullOrEmpty()) {
            recurrenceRule = recurrenceRule.copy(weekdays = setOfNotNull(weekday).let { if (it.isEmpty()) null else it })
            view.notifyDataChanged()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        val bundle = savedState.bundle
        var restoredRule: RecurrenceRule? = null
        if (bundle.containsKey(RECURRENCE_RULE)) {
            // The rule is stored as JSON
            val json = bundle.getString(RECURRENCE_RULE, null)
            if (json != null) {
                try {
                    restoredRule = getMoshi().adapter(RecurrenceRule::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
        // A missing or null entry resets the rule to RecurrenceRule() defaults, not to the rule
        // built in the constructor. Parse errors are logged and then rethrown.
        recurrenceRule = restoredRule ?: RecurrenceRule()
    }

    override fun onViewSave(state: BetterBundle) {
        state.bundle.putString(RECURRENCE_RULE, getMoshi().adapter(RecurrenceRule::class.java).toJson(recurrenceRule))
    }

    /**
     * Toggles weekDay in or out. Removing the last remaining day leaves weekdays null rather than
     * empty.
     */
    override fun onWeekdayChanged(weekDay: Weekday) {
        recurrenceRule = recurrenceRule.copy(
            weekdays = recurrenceRule.weekdays.orEmpty().toggle(weekDay).let { if (it.isEmpty()) null else it }
        )
        view.notifyDataChanged()
    }

    companion object {
        private const val RECURRENCE_RULE = "recurrenceRule"
    }
}
