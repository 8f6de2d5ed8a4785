package app.quanonex.church.main.calendar

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.quanonex.church.databinding.DialogContentDeleteRecurringEventBinding

/**
 * The default options are in insertion order, so the dialog opens with THIS_EVENT checked.
 */
class EditOrDeleteRecurringDialogContent(layoutInflater: LayoutInflater,
                                         allowedOptions: Set<EditOrDeleteRecurringEventOption> = setOf(EditOrDeleteRecurringEventOption.THIS_EVENT,
                                                 EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS,
                                                 EditOrDeleteRecurringEventOption.ALL_EVENTS)) {
    /**
     * Assigned after construction, so the initial selection made in init never reaches it.
     */
    var onOptionItemSelected: ((EditOrDeleteRecurringEventOption) -> Unit)? = null
    private val binding = DialogContentDeleteRecurringEventBinding.inflate(layoutInflater)
    val view: LinearLayout
        get() = binding.root

    init {
        binding.onlyThisEventRadioButton.visibility = if (allowedOptions.contains(EditOrDeleteRecurringEventOption.THIS_EVENT)) View.VISIBLE else View.GONE
        binding.onlyThisEventRadioButton.setOnCheckedChangeListener(::onThisEventCheckedChanged)

        binding.thisAndFollowingEventsRadioButton.visibility = if (allowedOptions.contains(EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS)) View.VISIBLE else View.GONE
        binding.thisAndFollowingEventsRadioButton.setOnCheckedChangeListener(::onThisAndFollowingEventsCheckedChanged)

        binding.allEventsRadioButton.visibility = if (allowedOptions.contains(EditOrDeleteRecurringEventOption.ALL_EVENTS)) View.VISIBLE else View.GONE
        binding.allEventsRadioButton.setOnCheckedChangeListener(::onAllEventsCheckedChanged)

        // Throws NoSuchElementException if allowedOptions is empty. The first allowed option is
        // preselected.
        onRadioButtonSelected(allowedOptions.first())
    }

    /**
     * The callback fires before the buttons are synced. Unchecking the other buttons re-enters the
     * listeners with false, which they ignore. Re-checking an already checked button does not fire
     * its listener again, so the recursion stops.
     */
    private fun onRadioButtonSelected(option: EditOrDeleteRecurringEventOption) {
        onOptionItemSelected?.invoke(option)
        binding.onlyThisEventRadioButton.isChecked = (option == EditOrDeleteRecurringEventOption.THIS_EVENT)
        binding.thisAndFollowingEventsRadioButton.isChecked = (option == EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS)
        binding.allEventsRadioButton.isChecked = (option == EditOrDeleteRecurringEventOption.ALL_EVENTS)
    }

    /**
     * Only the checked transition counts, so programmatic unchecks don't select another option.
     */
    private fun onThisEventCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            onRadioButtonSelected(EditOrDeleteRecurringEventOption.THIS_EVENT)
        }
    }

    private fun onThisAndFollowingEventsCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            onRadioButtonSelected(EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS)
        }
    }

    private fun onAllEventsCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            onRadioButtonSelected(EditOrDeleteRecurringEventOption.ALL_EVENTS)
        }
    }
}
