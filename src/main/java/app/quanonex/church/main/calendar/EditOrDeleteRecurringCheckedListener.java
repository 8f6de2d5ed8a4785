/*
 * Forwards check-state changes from the recurring-event dialog's options to
 * EditOrDeleteRecurringDialogContent, with one selector per option: this event, this and following
 * events, or all events.
 */
package app.quanonex.church.main.calendar;

import android.widget.CompoundButton;

public final class EditOrDeleteRecurringCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // Picks which dialog handler this instance forwards to.
    public final int selector;
    public final EditOrDeleteRecurringDialogContent content;

    public EditOrDeleteRecurringCheckedListener(EditOrDeleteRecurringDialogContent editOrDeleteRecurringDialogContent, int selector) {
        this.selector = selector;
        this.content = editOrDeleteRecurringDialogContent;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each handler receives the button and its new checked state unchanged, and any clearing
        // of the other options happens inside the handlers. Selector 2 and every other value go to
        // the all-events handler.
        switch (selector) {
            case 0: EditOrDeleteRecurringDialogContent.onThisEventCheckedChanged(content, compoundButton, isChecked); break;
            case 1: EditOrDeleteRecurringDialogContent.onThisAndFollowingEventsCheckedChanged(content, compoundButton, isChecked); break;
            default: EditOrDeleteRecurringDialogContent.onAllEventsCheckedChanged(content, compoundButton, isChecked);
        }
    }
}
