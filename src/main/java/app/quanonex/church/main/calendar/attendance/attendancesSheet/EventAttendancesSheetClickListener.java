/*
 * Forwards a click, with the sheet and the clicked view, to one of three static handlers of
 * EventAttendancesSheet, picked by the id given at construction.
 */
package app.quanonex.church.main.calendar.attendance.attendancesSheet;

import android.view.View;

public final class EventAttendancesSheetClickListener implements View.OnClickListener {
    public final int id;
    public final EventAttendancesSheet sheet;

    public EventAttendancesSheetClickListener(EventAttendancesSheet eventAttendancesSheet, int id) {
        this.id = id;
        this.sheet = eventAttendancesSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                EventAttendancesSheet.onAttendClick(this.sheet, view);
                return;
            case 1:
                EventAttendancesSheet.onMaybeClick(this.sheet, view);
                return;
            // Id 0 picks attend and 1 picks maybe; every other value, negative or above 2, falls
            // to the absent handler.
            default:
                EventAttendancesSheet.onAbsentClick(this.sheet, view);
                return;
        }
    }
}
