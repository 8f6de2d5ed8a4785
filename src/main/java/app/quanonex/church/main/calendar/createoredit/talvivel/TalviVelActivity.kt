/*
 * Screen that lets the user edit a custom recurrence rule: repeat interval and frequency, weekdays
 * for weekly rules, a monthly option, and how the series ends. It never stores the rule itself;
 * every read goes through dataSource, and each tap, menu pick or date pick is sent to delegate,
 * after which updateUI redraws every section from the current rule. Because onCreate ends with
 * updateUI, dataSource and delegate must be assigned before onCreate runs, or the lateinit reads
 * throw. navigateBack ends the screen with either RESULT_OK and the rule as Moshi JSON, or
 * RESULT_CANCELED.
 */
package app.quanonex.church.main.calendar.createoredit.talvivel

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.core.format
import app.quanonex.church.common.extension.core.toSpannableString
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.datetimepicker.onDateSet
import app.quanonex.church.common.extension.datetimepicker.range
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.popupmenu.PopupMenuWithRecyclerView
import app.quanonex.church.common.ui.popupmenu.PopupMenuWithRecyclerView.PopupMenuItem
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityCustomRecurrenceBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.recurrencerule.Frequency
import app.quanonex.church.recurrencerule.MonthlyOption
import app.quanonex.church.recurrencerule.RecurrenceRule
import app.quanonex.church.recurrencerule.Weekday
import app.quanonex.church.recurrencerule.toPluralString
import app.quanonex.church.recurrencerule.toSpannabledString
import app.quanonex.church.recurrencerule.toString
import com.google.android.material.button.MaterialButton
import talvivel.RecurrenceClickListener
import talvivel.RecurrenceFunction
import talvivel.RecurrenceSupplier
import java.util.Locale
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeField
import org.joda.time.LocalDate
import org.joda.time.chrono.ISOChronology

/**
 * Implements TalviVelView as a passive view: the data side answers queries, the delegate receives
 * user intent, and this class only binds widgets and forwards events.
 */
class TalviVelActivity : DonkeyBaseActivity(), TalviVelView {

    // ---------------------------------------------------------------------------------------------
    // Private properties
    // ---------------------------------------------------------------------------------------------

    private lateinit var binding: ActivityCustomRecurrenceBinding

    // ---------------------------------------------------------------------------------------------
    // Public properties
    // ---------------------------------------------------------------------------------------------

    override lateinit var dataSource: TalviVelView.DataSource

    /**
     * Receives every user action; it is assigned from outside, and any call before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var delegate: TalviVelView.Delegate

    // ---------------------------------------------------------------------------------------------
    // Private computed properties
    // ---------------------------------------------------------------------------------------------

    private val endsAfterCount get() = dataSource.endsAfterCount()

    /**
     * Re-read from dataSource on each access, so it always reflects the latest state; it is used
     * as the fallback label and the default for the "ends on" choice.
     */
    private val endsOnDate get() = dataSource.endsOnDate()

    /**
     * Queried anew on every use, so several reads inside one update can differ if the data source
     * changes in between.
     */
    private val recurrenceRule get() = dataSource.recurrenceRule()

    // ---------------------------------------------------------------------------------------------
    // Popup menus
    // ---------------------------------------------------------------------------------------------

    // The menus are built lazily on first open, each by its RecurrenceSupplier case.
    @Suppress("UNCHECKED_CAST")
    private val intervalPopupMenu: PopupMenuWithRecyclerView<Int> by lazy(RecurrenceSupplier(this, 0) as () -> PopupMenuWithRecyclerView<Int>)

    /**
     * Like the interval menu, this is created only on first access, which happens on the first
     * click of its button.
     */
    @Suppress("UNCHECKED_CAST")
    private val frequencyPopupMenu: PopupMenuWithRecyclerView<Frequency> by lazy(RecurrenceSupplier(this, 1) as () -> PopupMenuWithRecyclerView<Frequency>)

    @Suppress("UNCHECKED_CAST")
    private val monthlyPopupMenu: PopupMenuWithRecyclerView<MonthlyOption> by lazy(RecurrenceSupplier(this, 2) as () -> PopupMenuWithRecyclerView<MonthlyOption>)

    @Suppress("UNCHECKED_CAST")
    private val endsAfterPopupMenu: PopupMenuWithRecyclerView<Int> by lazy(RecurrenceSupplier(this, 3) as () -> PopupMenuWithRecyclerView<Int>)

    // ---------------------------------------------------------------------------------------------
    // Private functions
    // ---------------------------------------------------------------------------------------------

    private fun onEndsAfterSelected() {
        // Switching to "ends after" sends the data source's current count and clears the end date,
        // so the two end modes are never sent together.
        delegate.onEndsChanged(endsAfterCount, null)
    }

    private fun onEndsOnSelected() {
        delegate.onEndsChanged(null, endsOnDate)
    }

    private fun onNeverEndsSelected() {
        delegate.onEndsChanged(null, null)
    }

    /**
     * Opens a date picker that starts at endsOnDate and is bounded below by the data source's
     * minimum end date; the chosen date comes back through the RecurrenceFunction callback.
     */
    private fun showEndsOnPicker() {
        @Suppress("UNCHECKED_CAST")
        val datePicker = Dialogs.datePicker(endsOnDate)
            .range(dataSource.minumumEndsOnDate())
            .onDateSet(RecurrenceFunction(this, 1) as (LocalDate) -> Unit)
        datePicker.show(supportFragmentManager, "DatePickerDialog")
    }

    /**
     * Syncs the three end-mode radio buttons and their labels with the rule; the checks follow
     * from count and until alone.
     */
    private fun updateEndsContainer() = with(binding) {
        // Checked only when both count and until are null; for example count = 5 and until = null
        // checks "after" instead.
        endsNeverRadioButton.isChecked = recurrenceRule.count == null && recurrenceRule.until == null
        endsAfterRadioButton.isChecked = recurrenceRule.count != null
        // Shows the rule's own count when set, otherwise the default; for example count = null
        // with endsAfterCount = 10 shows "10".
        endsAfterCountButton.text = recurrenceRule.count?.toString() ?: endsAfterCount.toString()
        occurrencesTextView.text = getPluralString(2131886114, endsAfterCount)
        endsOnRadioButton.isChecked = recurrenceRule.until != null
        // Uses the rule's until date when set, else the default endsOnDate, so the button always
        // shows a date even when "ends on" is not selected.
        endsOnButton.text = recurrenceRule.until?.toLocalDate()?.toShortStyleString(this@TalviVelActivity) ?: endsOnDate.toShortStyleString(this@TalviVelActivity)
    }

    /**
     * The frequency label is pluralised with the current interval, so it must be refreshed
     * whenever the interval changes.
     */
    private fun updateFrequencyContainer() = with(binding) {
        repeatIntervalButton.text = recurrenceRule.interval.format()
        repeatFrequencyButton.text = recurrenceRule.frequency.toPluralString(this@TalviVelActivity, recurrenceRule.interval)
    }

    /**
     * The monthly row is visible only for MONTHLY rules; the label is built relative to the rule's
     * start.
     */
    private fun updateMonthlyContainer() = with(binding) {
        monthlyContainer.isVisible = recurrenceRule.frequency == Frequency.MONTHLY
        // A rule without a monthly option is labelled as MonthlyOption.CURRENT_DAY.
        montlyButton.text = (recurrenceRule.monthlyOption ?: MonthlyOption.CURRENT_DAY).toString(this@TalviVelActivity, recurrenceRule.start)
    }

    private fun updateWeeklyContainer() = with(binding) {
        // A null weekday set is treated as empty, so every day button shows as unselected.
        val weekdays = recurrenceRule.weekdays ?: setOf()

        // The weekday row is visible only for WEEKLY rules, but the button states are set either
        // way.
        weeklyContainer.isVisible = recurrenceRule.frequency == Frequency.WEEKLY

        sundayButton.setWeekDaySelectedState(weekdays.contains(Weekday.SUNDAY))
        mondayButton.setWeekDaySelectedState(weekdays.contains(Weekday.MONDAY))
        tuesdayButton.setWeekDaySelectedState(weekdays.contains(Weekday.TUESDAY))
        wednesdayButton.setWeekDaySelectedState(weekdays.contains(Weekday.WEDNESDAY))
        thursdayButton.setWeekDaySelectedState(weekdays.contains(Weekday.THURSDAY))
        fridayButton.setWeekDaySelectedState(weekdays.contains(Weekday.FRIDAY))
        saturdayButton.setWeekDaySelectedState(weekdays.contains(Weekday.SATURDAY))
    }

    // ---------------------------------------------------------------------------------------------
    // Public functions
    // ---------------------------------------------------------------------------------------------

    override val parameters: TalviVelParameters? get() {

        // The parameters should only be filled once
        return intent?.let {

            // Stays null when the intent has no extras, no "parameters" string, or JSON that Moshi
            // fails to parse.
            var parameters: TalviVelParameters? = null

            // A parse failure is caught, and only its stack trace is printed; the getter then
            // returns null rather than throwing.
            it.extras?.getString("parameters")?.let { json ->
                try {
                    parameters = getMoshi().adapter(TalviVelParameters::class.java).fromJson(json)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            // Remove the intent extra, so it can never be loaded twice
            it.removeExtra("parameters")

            // The extra is removed before this is returned, so a second read of parameters on the
            // same intent gives null.
            parameters
        }
    }

    /**
     * Called by the delegate side to close the screen; isCanceled decides whether the edited rule
     * is handed back.
     */
    override fun navigateBack(isCanceled: Boolean) {

        if (!isCanceled) {
            // The result intent carries the rule as Moshi JSON under "EXTRA_RECURRENCE_RULE" for
            // the calling screen to read.
            Intent().also { intent ->
                intent.putExtra("EXTRA_RECURRENCE_RULE", recurrenceRule?.let { getMoshi().adapter(RecurrenceRule::class.java).toJson(it) } ?: "")
                setResult(Activity.RESULT_OK, intent)
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
        }

        // Uses the POP transition for both outcomes.
        finish(TransitionType.POP)
    }

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    /**
     * Builds the view binding first, because every later step and updateUI read from binding.
     */
    override fun onCreate() {
        super.onCreate()

        // ActivityCustomRecurrenceBinding
        binding = ActivityCustomRecurrenceBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Set the navigation bar color
        navigationBarColor = color(R.color.background_day)

        // Toolbar
        initialiseToolbar(
            navigationIcon = R.drawable.ic_multiply_56,
            title = getString(R.string.select_a_custom_frequency_to_repeat_the_event)
        )

        // Each control gets a RecurrenceClickListener carrying this activity and its own number;
        // every number from 0 to 17 is used once below.
        binding.repeatIntervalButton.setOnClickListener(RecurrenceClickListener(this, 0))
        binding.repeatFrequencyButton.setOnClickListener(RecurrenceClickListener(this, 1))

        // Day buttons are labelled from Joda's ISO day-of-week field in the default locale; for
        // example, in English both Tuesday and Thursday show "T".
        ISOChronology.getInstance().dayOfWeek().also {
            binding.sundayButton.text = it.getWeekdayFirstChar(DateTimeConstants.SUNDAY)
            binding.sundayButton.setOnClickListener(RecurrenceClickListener(this, 2))
            binding.mondayButton.text = it.getWeekdayFirstChar(DateTimeConstants.MONDAY)
            binding.mondayButton.setOnClickListener(RecurrenceClickListener(this, 3))
            binding.tuesdayButton.text = it.getWeekdayFirstChar(DateTimeConstants.TUESDAY)
            binding.tuesdayButton.setOnClickListener(RecurrenceClickListener(this, 4))
            binding.wednesdayButton.text = it.getWeekdayFirstChar(DateTimeConstants.WEDNESDAY)
            binding.wednesdayButton.setOnClickListener(RecurrenceClickListener(this, 5))
            binding.thursdayButton.text = it.getWeekdayFirstChar(DateTimeConstants.THURSDAY)
            binding.thursdayButton.setOnClickListener(RecurrenceClickListener(this, 6))
            binding.fridayButton.text = it.getWeekdayFirstChar(DateTimeConstants.FRIDAY)
            binding.fridayButton.setOnClickListener(RecurrenceClickListener(this, 7))
            binding.saturdayButton.text = it.getWeekdayFirstChar(DateTimeConstants.SATURDAY)
            binding.saturdayButton.setOnClickListener(RecurrenceClickListener(this, 8))
        }

        binding.montlyButton.setOnClickListener(RecurrenceClickListener(this, 9))

        binding.endsNeverContainer.setOnClickListener(RecurrenceClickListener(this, 10))
        binding.endsNeverRadioButton.setOnClickListener(RecurrenceClickListener(this, 11))

        binding.endsAfterContainer.setOnClickListener(RecurrenceClickListener(this, 12))
        binding.endsAfterRadioButton.setOnClickListener(RecurrenceClickListener(this, 13))
        binding.endsAfterCountButton.setOnClickListener(RecurrenceClickListener(this, 14))

        binding.endsOnContainer.setOnClickListener(RecurrenceClickListener(this, 15))
        binding.endsOnRadioButton.setOnClickListener(RecurrenceClickListener(this, 16))
        binding.endsOnButton.setOnClickListener(RecurrenceClickListener(this, 17))

        // Fills every section from the starting rule without animation.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both handled items are forwarded to the delegate, and super still runs, so its return value
     * is what is reported.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.doneButton -> delegate.onDoneButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Redraws all four sections from the rule in turn; animated is accepted but not read here.
     */
    override fun updateUI(animated: Boolean) {
        updateFrequencyContainer()
        updateWeeklyContainer()
        updateMonthlyContainer()
        updateEndsContainer()
    }

    // ---------------------------------------------------------------------------------------------
    // DateTimeField Extensions
    // ---------------------------------------------------------------------------------------------

    fun DateTimeField.getWeekdayFirstChar(weekDay: Int) = this.getAsText(weekDay, Locale.getDefault()).first().toString().uppercase()

    // ---------------------------------------------------------------------------------------------
    // MaterialButton Extensions
    // ---------------------------------------------------------------------------------------------

    fun MaterialButton.setWeekDaySelectedState(isSelected: Boolean) {

        // The selected state is shown both by text colour and by background tint; both are set on
        // every call so a button can also be reset to unselected.
        setTextColor(color(if (isSelected) R.color.white else R.color.text_gray_midnight))

        backgroundTintList = colorStateList(if (isSelected) R.color.donkey else R.color.background_day)
    }

    // ---------------------------------------------------------------------------------------------
    // Listener helpers (RecurrenceClickListener, RecurrenceFunction, RecurrenceSupplier)
    // ---------------------------------------------------------------------------------------------

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createIntervalPopupMenu(activity: TalviVelActivity) =
            // Offers intervals 1 to 99.
            PopupMenuWithRecyclerView<Int>(activity).apply {
                onViewModelSelected = RecurrenceFunction(activity, 0) as (Int) -> Unit
                // Items 1 through 99, each labelled with its own number.
                updateWith((1..99).map { PopupMenuItem(it, it.toString().toSpannableString()) })
            }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createFrequencyPopupMenu(activity: TalviVelActivity) =
            PopupMenuWithRecyclerView<Frequency>(activity).apply {
                onViewModelSelected = RecurrenceFunction(activity, 3) as (Frequency) -> Unit
                // The labels are pluralised with the interval at the moment of first open and are
                // rebuilt with the current interval on each later open.
                updateWith(
                    Frequency.values().map { PopupMenuItem(it, it.toPluralString(activity, activity.recurrenceRule.interval).toSpannableString()) }
                )
            }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createMonthlyPopupMenu(activity: TalviVelActivity) =
            PopupMenuWithRecyclerView<MonthlyOption>(activity).apply {
                onViewModelSelected = RecurrenceFunction(activity, 4) as (MonthlyOption) -> Unit
                updateWith(
                    MonthlyOption.values().map { PopupMenuItem(it, it.toSpannabledString(activity, activity.recurrenceRule.start)) }
                )
            }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createEndsAfterPopupMenu(activity: TalviVelActivity) =
            PopupMenuWithRecyclerView<Int>(activity).apply {
                // Offers the same 1 to 99 range as the interval menu, with counts as items.
                onViewModelSelected = RecurrenceFunction(activity, 2) as (Int) -> Unit
                updateWith((1..99).map { PopupMenuItem(it, it.toString().toSpannableString()) })
            }

        /**
         * Passes the picked interval straight to the delegate; redrawing the frequency label is
         * left to the next updateUI.
         */
        @JvmStatic
        fun onIntervalSelected(activity: TalviVelActivity, interval: Int) =
            activity.delegate.onIntervalChanged(interval)

        /**
         * Picking a date also switches the end mode to "on".
         */
        @JvmStatic
        fun onEndsOnDateSet(activity: TalviVelActivity, date: LocalDate) =
            activity.delegate.onEndsChanged(null, date)

        /**
         * A picked count also switches the end mode to "after", since until is sent as null.
         */
        @JvmStatic
        fun onEndsAfterCountSelected(activity: TalviVelActivity, count: Int) =
            activity.delegate.onEndsChanged(count, null)

        @JvmStatic
        fun onFrequencySelected(activity: TalviVelActivity, frequency: Frequency) =
            activity.delegate.onFrequencyChanged(frequency)

        @JvmStatic
        fun onMonthlyOptionSelected(activity: TalviVelActivity, monthlyOption: MonthlyOption) =
            activity.delegate.onMonthlyOptionChanged(monthlyOption)

        /**
         * The menu is anchored to the button and given the button's width.
         */
        @JvmStatic
        fun onRepeatIntervalButtonClick(activity: TalviVelActivity, view: View) =
            activity.intervalPopupMenu.show(activity.binding.repeatIntervalButton, activity.binding.repeatIntervalButton.width)

        /**
         * Rebuilds the frequency labels with the current interval before every show, so an
         * interval of 3 gives plural labels even if the menu was first built at 1.
         */
        @JvmStatic
        fun onRepeatFrequencyButtonClick(activity: TalviVelActivity, view: View) =
            activity.frequencyPopupMenu.apply {
                updateWith(
                    Frequency.values().map { PopupMenuItem(it, it.toPluralString(activity, activity.recurrenceRule.interval).toSpannableString()) }
                )
            }.show(activity.binding.repeatFrequencyButton, activity.binding.repeatFrequencyButton.width)

        @JvmStatic
        fun onSundayClick(activity: TalviVelActivity, view: View) = activity.delegate.onWeekdayChanged(Weekday.SUNDAY)

        @JvmStatic
        fun onMondayClick(activity: TalviVelActivity, view: View) = activity.delegate.onWeekdayChanged(Weekday.MONDAY)

        @JvmStatic
        fun onTuesdayClick(activity: TalviVelActivity, view: View) = activity.delegate.onWeekdayChanged(Weekday.TUESDAY)

        @JvmStatic
        fun onWednesdayClick(activity: TalviVelActivity, view: View) = activity.delegate.onWeekdayChanged(Weekday.WEDNESDAY)

        @JvmStatic
        fun onThursdayClick(activity: TalviVelActivity, view: View) = activity.delegate.onWeekdayChanged(Weekday.THURSDAY)

        @JvmStatic
        fun onFridayClick(activity: TalviVelActivity, view: View) = activity.delegate.onWeekdayChanged(Weekday.FRIDAY)

        @JvmStatic
        fun onSaturdayClick(activity: TalviVelActivity, view: View) = activity.delegate.onWeekdayChanged(Weekday.SATURDAY)

        /**
         * Shown without a width argument, and its labels are built once, from the start date in
         * effect on first open.
         */
        @JvmStatic
        fun onMonthlyButtonClick(activity: TalviVelActivity, view: View) =
            activity.monthlyPopupMenu.show(activity.binding.montlyButton)

        @JvmStatic
        fun onNeverEndsClick(activity: TalviVelActivity, view: View) = activity.onNeverEndsSelected()

        @JvmStatic
        fun onEndsAfterClick(activity: TalviVelActivity, view: View) = activity.onEndsAfterSelected()

        @JvmStatic
        fun onEndsAfterCountButtonClick(activity: TalviVelActivity, view: View) {
            // The end mode switches to "after" before the count menu opens, so it is already
            // selected even if the menu is dismissed without a choice.
            activity.onEndsAfterSelected()
            activity.endsAfterPopupMenu.show(activity.binding.endsAfterCountButton, activity.binding.endsAfterCountButton.width)
        }

        @JvmStatic
        fun onEndsOnClick(activity: TalviVelActivity, view: View) = activity.onEndsOnSelected()

        @JvmStatic
        fun onEndsOnButtonClick(activity: TalviVelActivity, view: View) {
            // As with the count button, the mode switches to "on" before the picker opens, so
            // cancelling the picker keeps "on" with the default date.
            activity.onEndsOnSelected()
            activity.showEndsOnPicker()
        }
    }
}
