/*
 * Shows the recurrence choices for an event (never, daily, weekly, monthly, yearly and a custom
 * Talvi Vel option) and sends each tap to the delegate. The checked state is drawn from the rule
 * that the data source currently holds. Input parameters arrive as a JSON string extra. The chosen
 * rule goes back to the caller as a JSON string under "EXTRA_RECURRENCE_RULE". The custom button
 * launches TalviVelActivity for a result and passes whatever rule it returns on to the delegate.
 * Both delegate and dataSource must be assigned before onCreate runs, because onCreate calls
 * updateUI, which reads dataSource, and an unset lateinit would throw.
 */
package app.quanonex.church.main.calendar.createoredit.standardrecurrence

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityStandardRecurrenceBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelActivity
import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelParameters
import app.quanonex.church.recurrencerule.Frequency
import app.quanonex.church.recurrencerule.RecurrenceRule

class StandardRecurrenceActivity : DonkeyBaseActivity(), StandardRecurrenceView {

    override lateinit var delegate: StandardRecurrenceView.Delegate
    override lateinit var dataSource: StandardRecurrenceView.DataSource

    private lateinit var binding: ActivityStandardRecurrenceBinding

    /**
     * Not cached: each access asks the data source again, so every redraw shows the controller's
     * latest rule.
     */
    private val recurrenceRule: RecurrenceRule? get() = dataSource.recurrenceRule()

    /**
     * Parsed from the extra on every access, and the extra is removed after every read, so only
     * the first read can return parameters. JSON that cannot be parsed gives null after printing
     * the stack trace.
     */
    override val parameters: StandardRecurrenceParameters?
        get() = intent?.extras?.getString("parameters")?.let {
            try {
                moshi.adapter(StandardRecurrenceParameters::class.java).fromJson(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }.also {
            intent?.removeExtra("parameters")
        }

    override fun onCreate() {
        super.onCreate()

        // The binding must exist before the listeners and updateUI below, since all of them touch
        // its views.
        binding = ActivityStandardRecurrenceBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        navigationBarColor = color(2131100014)
        initialiseToolbar(
            2131230977,
            getString(2132018223)
        )

        // A null frequency stands for "never", which the controller turns into no rule at all.
        binding.neverOptionView.setOnClickListener { delegate.onFrequencySelected(null) }
        binding.everyDayOptionView.setOnClickListener { delegate.onFrequencySelected(Frequency.DAILY) }
        binding.everyWeekOptionView.setOnClickListener { delegate.onFrequencySelected(Frequency.WEEKLY) }
        binding.everyMonthOptionView.setOnClickListener { delegate.onFrequencySelected(Frequency.MONTHLY) }
        binding.everyYearOptionView.setOnClickListener { delegate.onFrequencySelected(Frequency.YEARLY) }

        binding.customRecurringOptionsButton.setOnClickListener {
            delegate.onTalviVelButtonClicked()
        }

        // The initial state is drawn without a transition. Only later data changes pass animated =
        // true.
        updateUI(animated = false)
    }

    override fun navigateToTalviVelPage(parameters: TalviVelParameters) {
        // The launcher is created in a property initializer, so registration happens at
        // construction, before the activity starts, as registerForActivityResult requires.
        talviVelLauncher.launch(
            Intent(this, TalviVelActivity::class.java)
                .putParameters(moshi.adapter(TalviVelParameters::class.java).toJson(parameters))
        )

        overridePendingTransition(TransitionType.PUSH)
    }

    override fun navigateBack(isCanceled: Boolean) {
        if (isCanceled) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val intent = Intent()
            // With no rule (the "never" choice) the extra is still set, but to an empty string.
            val recurrenceRuleString = recurrenceRule?.let {
                moshi.adapter(RecurrenceRule::class.java).toJson(it)
            } ?: ""

            intent.putExtra("EXTRA_RECURRENCE_RULE", recurrenceRuleString)
            setResult(Activity.RESULT_OK, intent)
        }

        finish(TransitionType.POP)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131755040, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow and the done action both confirm the current choice. Only
            // onBackButtonClicked goes the cancel route.
            android.R.id.home, R.id.action_done -> {
                delegate.onDoneButtonClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackButtonClicked() { delegate.onBackButtonClicked() }

    override fun updateUI(animated: Boolean) {
        // The delayed transition must begin before the checks change so that those changes are
        // animated.
        if (animated) {
            beginDelayedTransition(ParallelAutoTransition())
        }

        updateSelectedFrequency()
    }

    private val talviVelLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data ?: return@registerForActivityResult
        // A missing extra or unparseable JSON becomes a null rule, and that null is still passed
        // to the delegate.
        val recurrenceRule = data.getStringExtra("EXTRA_RECURRENCE_RULE")?.let {
            try {
                moshi.adapter(RecurrenceRule::class.java).fromJson(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }

        delegate.onRecurrenceRuleUpdated(recurrenceRule)
    }

    /**
     * A custom rule overrides the five options. For example, a weekly rule marked custom leaves
     * every option unchecked and shows only the custom check image. "Never" is checked only when
     * the frequency is null and the rule is not custom.
     */
    private fun updateSelectedFrequency() {
        val isTalviVelRule = recurrenceRule?.isCustom ?: false
        val frequency = recurrenceRule?.frequency

        binding.neverOptionView.isChecked = (frequency == null) && !isTalviVelRule
        binding.everyDayOptionView.isChecked = (frequency == Frequency.DAILY) && !isTalviVelRule
        binding.everyWeekOptionView.isChecked = (frequency == Frequency.WEEKLY) && !isTalviVelRule
        binding.everyMonthOptionView.isChecked = (frequency == Frequency.MONTHLY) && !isTalviVelRule
        binding.everyYearOptionView.isChecked = (frequency == Frequency.YEARLY) && !isTalviVelRule

        binding.customRecurringCheckImageView.visibility = if (isTalviVelRule) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
