package app.quanonex.church.main.calendar.detail;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke goes back to the activity. Ids 0 to 2 return the event, its id and the attendances,
 * and any other id returns the media.
 */
public final class EventDetailSupplier implements Function0 {
    public final int id;
    public final EventDetailActivity activity;

    public EventDetailSupplier(EventDetailActivity eventDetailActivity, int id) {
        this.id = id;
        this.activity = eventDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return EventDetailActivity.getEvent(this.activity);
            case 1:
                return EventDetailActivity.getEventId(this.activity);
            case 2:
                return EventDetailActivity.getAttendances(this.activity);
            default:
                return EventDetailActivity.getMedia(this.activity);
        }
    }
}
