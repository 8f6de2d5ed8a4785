/*
 * Builds the content of a dialog with one radio button for each way a change can apply to a
 * recurring series. Only the options in allowedOptions are shown, and one of them is preselected.
 * Every selection goes through onRadioButtonSelected, which keeps at most one button checked and
 * passes the choice to onOptionItemSelected.
 */
package app.quanonex.church.main.calendar

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.quanonex.church.databinding.DialogContentDeleteRecurringEventBinding

/**
 * allowedOptions must not be empty, and its iteration order decides which option is preselected.
 */
class EditOrDeleteRecurringDialogContent(layoutInflater: LayoutInflater,
                                         allowedOptions: Set<EditOrDeleteRecurringEventOption> = setOf(EditOrDeleteRecurringEventOption.THIS_EVENT,
                                                 EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS,
                                                 EditOrDeleteRecurringEventOption.ALL_EVENTS)) {
    /**
     * This is still null while init runs, so the preselection made there is not reported; a caller
     * that sets it later must assume allowedOptions.first() is the current choice.
     */
    var onOptionItemSelected: ((EditOrDeleteRecurringEventOption) -> Unit)? = null
    private val binding = DialogContentDeleteRecurringEventBinding.inflate(layoutInflater)
    val view: LinearLayout
        get() = binding.root

    init {
        // Options outside allowedOptions are hidden with GONE, so they take no space, but they
        // still get a listener.
        binding.onlyThisEventRadioButton.visibility = if (allowedOptions.contains(EditOrDeleteRecurringEventOption.THIS_EVENT)) View.VISIBLE else View.GONE
        binding.onlyThisEventRadioButton.setOnCheckedChangeListener(EditOrDeleteRecurringCheckedListener(this, 0))

        binding.thisAndFollowingEventsRadioButton.visibility = if (allowedOptions.contains(EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS)) View.VISIBLE else View.GONE
        binding.thisAndFollowingEventsRadioButton.setOnCheckedChangeListener(EditOrDeleteRecurringCheckedListener(this, 1))

        binding.allEventsRadioButton.visibility = if (allowedOptions.contains(EditOrDeleteRecurringEventOption.ALL_EVENTS)) View.VISIBLE else View.GONE
        binding.allEventsRadioButton.setOnCheckedChangeListener(EditOrDeleteRecurringCheckedListener(this, 2))

        // setOf keeps insertion order, so with the default set THIS_EVENT is checked; an empty set
        // makes first() throw here.
        onRadioButtonSelected(allowedOptions.first())
    }

    /**
     * Reports the choice before touching the buttons, then checks the matching button and unchecks
     * the others; an option with no button, such as CANCEL, leaves all three unchecked.
     */
    fun onRadioButtonSelected(option: EditOrDeleteRecurringEventOption) {
        onOptionItemSelected?.invoke(option)
        binding.onlyThisEventRadioButton.isChecked = (option == EditOrDeleteRecurringEventOption.THIS_EVENT)
        binding.thisAndFollowingEventsRadioButton.isChecked = (option == EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS)
        binding.allEventsRadioButton.isChecked = (option == EditOrDeleteRecurringEventOption.ALL_EVENTS)
    }

    companion object {
        @JvmStatic
        fun onThisEventCheckedChanged(content: EditOrDeleteRecurringDialogContent, buttonView: CompoundButton, isChecked: Boolean) {
            // Calls with isChecked false are ignored, so the unchecks made by
            // onRadioButtonSelected never report a new choice.
            if (isChecked) {
                content.onRadioButtonSelected(EditOrDeleteRecurringEventOption.THIS_EVENT)
            }
        }

        @JvmStatic
        fun onThisAndFollowingEventsCheckedChanged(content: EditOrDeleteRecurringDialogContent, buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                content.onRadioButtonSelected(EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS)
            }
        }

        @JvmStatic
        fun onAllEventsCheckedChanged(content: EditOrDeleteRecurringDialogContent, buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                content.onRadioButtonSelected(EditOrDeleteRecurringEventOption.ALL_EVENTS)
            }
        }
    }
}
