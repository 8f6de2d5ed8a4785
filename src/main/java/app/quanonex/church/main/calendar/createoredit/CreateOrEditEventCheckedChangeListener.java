/*
 * Passes a compound button's checked change, with the button and its new state, to one of two
 * static handlers on CreateOrEditEventViewActivity, chosen by the fixed id.
 */
package app.quanonex.church.main.calendar.createoredit;

import android.widget.CompoundButton;

public final class CreateOrEditEventCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Final and set once, so one instance always drives the same handler.
     */
    public final int id;
    public final CreateOrEditEventViewActivity activity;

    public CreateOrEditEventCheckedChangeListener(CreateOrEditEventViewActivity createOrEditEventViewActivity, int id) {
        this.id = id;
        this.activity = createOrEditEventViewActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Every id other than 0 is handled as the attendance switch.
        switch (this.id) {
            case 0:
                // Id 0 is the all-day switch, and z is the button's new checked state, passed
                // through as is.
                CreateOrEditEventViewActivity.onAllDayCheckedChanged(this.activity, compoundButton, z);
                return;
            default:
                CreateOrEditEventViewActivity.onAttendanceCheckedChanged(this.activity, compoundButton, z);
                return;
        }
    }
}
