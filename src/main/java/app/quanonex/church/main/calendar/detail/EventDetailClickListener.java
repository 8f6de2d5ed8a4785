package app.quanonex.church.main.calendar.detail;

import android.view.View;

/**
 * Dispatches taps on the event detail screen: 0 is edit, 1 is attend, 2 is delete.
 */
public final class EventDetailClickListener implements View.OnClickListener {
    public final int id;
    public final EventDetailActivity activity;

    public EventDetailClickListener(EventDetailActivity eventDetailActivity, int id) {
        this.id = id;
        this.activity = eventDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any other id runs the cancel handler, so only id 2 can reach delete.
        switch (this.id) {
            case 0:
                EventDetailActivity.onEditClick(this.activity, view);
                return;
            case 1:
                EventDetailActivity.onAttendClick(this.activity, view);
                return;
            case 2:
                EventDetailActivity.onDeleteClick(this.activity, view);
                return;
            default:
                EventDetailActivity.onCancelClick(this.activity, view);
                return;
        }
    }
}
