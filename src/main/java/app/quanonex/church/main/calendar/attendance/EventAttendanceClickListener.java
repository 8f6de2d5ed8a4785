/*
 * Routes a click to one of six static handlers of EventAttendanceView, chosen by the id fixed at
 * construction, and passes the view and the clicked view along. Ids 0, 2 and 4 reach the attend,
 * maybe and absent container handlers, and ids 1 and 3 reach the attend and maybe image handlers.
 */
package app.quanonex.church.main.calendar.attendance;

import android.view.View;

public final class EventAttendanceClickListener implements View.OnClickListener {
    public final int id;
    public final EventAttendanceView attendanceView;

    public EventAttendanceClickListener(EventAttendanceView eventAttendanceView, int id) {
        this.id = id;
        this.attendanceView = eventAttendanceView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                EventAttendanceView.onAttendContainerClick(this.attendanceView, view);
                return;
            case 1:
                EventAttendanceView.onAttendImageClick(this.attendanceView, view);
                return;
            case 2:
                EventAttendanceView.onMaybeContainerClick(this.attendanceView, view);
                return;
            case 3:
                EventAttendanceView.onMaybeImageClick(this.attendanceView, view);
                return;
            case 4:
                EventAttendanceView.onAbsentContainerClick(this.attendanceView, view);
                return;
            // Any id outside 0 to 4, including a negative one, lands on the absent image handler
            // here instead of throwing.
            default:
                EventAttendanceView.onAbsentImageClick(this.attendanceView, view);
                return;
        }
    }
}
