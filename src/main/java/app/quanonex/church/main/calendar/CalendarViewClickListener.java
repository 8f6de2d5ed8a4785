/*
 * Forwards calendar screen clicks to one of five CalendarViewImpl handlers, passing the clicked
 * view. The handler is chosen by the selector fixed at construction.
 */
package app.quanonex.church.main.calendar;

import android.view.View;

public final class CalendarViewClickListener implements View.OnClickListener {
    // Picks which view click handler this instance forwards to.
    public final int selector;
    public final CalendarViewImpl impl;

    public CalendarViewClickListener(CalendarViewImpl calendarViewImpl, int selector) {
        this.selector = selector;
        this.impl = calendarViewImpl;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 3 are matched explicitly. Selector 4 and every other unmatched value open
        // event creation.
        switch (selector) {
            case 0: CalendarViewImpl.handleGroupTitleClick(impl, view); break;
            case 1: CalendarViewImpl.handleNotificationCenterClick(impl, view); break;
            case 2: CalendarViewImpl.handleProfileButtonClick(impl, view); break;
            case 3: CalendarViewImpl.handleProfileOrFirstTabClick(impl, view); break;
            default: CalendarViewImpl.handleCreateEventClick(impl, view);
        }
    }
}
