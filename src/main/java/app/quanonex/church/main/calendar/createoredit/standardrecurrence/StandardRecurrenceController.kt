/*
 * Holds the recurrence rule being edited on this screen, seeded from the view's parameters, and
 * serves as the view's data source and delegate. A frequency tap swaps in a new rule built from
 * the start date, or null for never, and then asks the view to refresh. The custom path hands the
 * start date and current rule to the Talvi Vel page, stores what comes back and closes with
 * success at once. The rule survives state saving as a JSON string in the bundle.
 */
package app.quanonex.church.main.calendar.createoredit.standardrecurrence

import android.os.Parcelable

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelParameters
import app.quanonex.church.recurrencerule.Frequency
import app.quanonex.church.recurrencerule.RecurrenceRule
import app.quanonex.church.repository.SessionRepository

import org.joda.time.LocalDate

class StandardRecurrenceController(
    private val view: StandardRecurrenceView,
    sessionRepository: SessionRepository
) : DonkeyController(
    view = view,
    sessionRepository = sessionRepository
), StandardRecurrenceView.DataSource, StandardRecurrenceView.Delegate {

    // Read once: the view removes the parameters from its intent when they are read.
    private val parameters = view.parameters

    /**
     * Falls back to today when the parameters or their start are missing. It is fixed for the
     * controller's life, so every rule built here shares it.
     */
    private val start = parameters?.start ?: LocalDate.now()

    private var recurrenceRule: RecurrenceRule? = parameters?.recurrenceRule

    /**
     * Registers itself with the view. This must happen before the view reads dataSource, which its
     * onCreate does.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun recurrenceRule(): RecurrenceRule? = recurrenceRule

    override fun onBackButtonClicked() { view.navigateBack(isCanceled = true) }

    override fun onTalviVelButtonClicked() {
        view.navigateToTalviVelPage(
            TalviVelParameters(
                start = start,
                recurrenceRule = recurrenceRule
            )
        )
    }

    override fun onDoneButtonClicked() { view.navigateBack(isCanceled = false) }

    override fun onFrequencySelected(frequency: Frequency?) {
        // Builds a fresh rule from only the start and the frequency, so the previous rule is
        // replaced rather than edited.
        recurrenceRule = frequency?.let {
            RecurrenceRule(
                start = start,
                frequency = it
            )
        }

        view.notifyDataChanged()
    }

    override fun onRecurrenceRuleUpdated(recurrenceRule: RecurrenceRule?) {
        this.recurrenceRule = recurrenceRule
        // Closes the screen with success straight away, so a null result from the custom page is
        // returned as no rule.
        view.navigateBack(isCanceled = false)
    }

    override fun onViewRestore(savedState: BetterBundle) {
        val bundle = savedState.bundle
        // A missing key restores as null. A parse failure is printed and then rethrown, unlike the
        // view's parsing, which falls back to null.
        recurrenceRule = if (bundle.containsKey("recurrenceRule")) {
            bundle.getString("recurrenceRule", null)?.let {
                try {
                    moshi.adapter(RecurrenceRule::class.java).fromJson(it)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        } else {
            null
        }
    }

    override fun onViewSave(state: BetterBundle) {
        val bundle = state.bundle
        // A null rule removes the key, so a later restore gives null. A RecurrenceRule that
        // matches neither the CharSequence nor the Parcelable branch is stored as JSON via
        // putString, which is the form onViewRestore reads back.
        val recurrenceRule: Any? = recurrenceRule
        when (recurrenceRule) {
            null -> bundle.remove("recurrenceRule")
            is CharSequence -> bundle.putCharSequence("recurrenceRule", recurrenceRule)
            is Parcelable -> bundle.putParcelable("recurrenceRule", recurrenceRule)
            else -> bundle.putString(
                "recurrenceRule",
                moshi.adapter(RecurrenceRule::class.java).toJson(recurrenceRule as RecurrenceRule)
            )
        }
    }
}
