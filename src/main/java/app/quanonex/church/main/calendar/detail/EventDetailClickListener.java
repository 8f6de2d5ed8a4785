package app.quanonex.church.main.calendar.detail;

import android.view.View;

/**
 * Dispatches taps on the event detail screen: 0 is the group name, 1 the location, 2 save to
 * calendar and 3 the attendees.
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
        // Any other id runs the attendees handler.
        switch (this.id) {
            case 0:
                EventDetailActivity.onGroupNameClick(this.activity, view);
                return;
            case 1:
                EventDetailActivity.onLocationClick(this.activity, view);
                return;
            case 2:
                EventDetailActivity.onSaveToCalendarClick(this.activity, view);
                return;
            default:
                EventDetailActivity.onAttendeesClick(this.activity, view);
                return;
        }
    }
}
