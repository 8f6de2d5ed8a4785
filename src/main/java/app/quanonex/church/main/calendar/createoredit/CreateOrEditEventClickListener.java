/*
 * Forwards a tap on the event form to one of ten static handlers of CreateOrEditEventViewActivity,
 * chosen by the id passed at construction, handing over the activity and the clicked view
 * unchanged. The class keeps no state beyond these two final fields, so several instances with
 * different ids can share one activity.
 */
package app.quanonex.church.main.calendar.createoredit;

import android.view.View;

/**
 * The id picks which form action runs. Ids 0 to 8 cover the date, time, location, repeat,
 * group, attachment and location-clearing actions.
 */
public final class CreateOrEditEventClickListener implements View.OnClickListener {
    /**
     * Read on every click to pick the branch.
     */
    public final int id;
    public final CreateOrEditEventViewActivity activity;

    public CreateOrEditEventClickListener(CreateOrEditEventViewActivity createOrEditEventViewActivity, int id) {
        this.id = id;
        this.activity = createOrEditEventViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CreateOrEditEventViewActivity.onStartDateClick(this.activity, view);
                return;
            case 1:
                CreateOrEditEventViewActivity.onEndDateClick(this.activity, view);
                return;
            case 2:
                CreateOrEditEventViewActivity.onStartTimeClick(this.activity, view);
                return;
            case 3:
                CreateOrEditEventViewActivity.onEndTimeClick(this.activity, view);
                return;
            case 4:
                CreateOrEditEventViewActivity.onLocationClick(this.activity, view);
                return;
            case 5:
                CreateOrEditEventViewActivity.onRepeatClick(this.activity, view);
                return;
            case 6:
                CreateOrEditEventViewActivity.onSelectGroupClick(this.activity, view);
                return;
            case 7:
                CreateOrEditEventViewActivity.onAttachmentClick(this.activity, view);
                return;
            case 8:
                CreateOrEditEventViewActivity.onClearLocationClick(this.activity, view);
                return;
            // Save is reached by any id not matched above, so 9 and also an unlisted value such as
            // -1 or 12 trigger it; a new action needs its own case before this default.
            default:
                CreateOrEditEventViewActivity.onSaveClick(this.activity, view);
                return;
        }
    }
}
