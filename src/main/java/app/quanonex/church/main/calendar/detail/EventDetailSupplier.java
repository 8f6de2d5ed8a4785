package app.quanonex.church.main.calendar.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each invoke goes back to the activity. Ids 0 and 1 build the share sheet and the attendances
 * sheet, id 2 shows the attendances sheet, and any other id shows the share sheet.
 */
public final class EventDetailSupplier implements Function0<Object> {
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
                return EventDetailActivity.createShareSheet(this.activity);
            case 1:
                return EventDetailActivity.createEventAttendancesSheet(this.activity);
            case 2:
                EventDetailActivity.showEventAttendancesSheet(this.activity);
                return Unit.INSTANCE;
            default:
                EventDetailActivity.showShareSheet(this.activity);
                return Unit.INSTANCE;
        }
    }
}
