package app.quanonex.church.main.calendar;

/**
 * Both branches cast the result to the same type, so only the selector decides which handler
 * receives it.
 */
public final class CalendarViewCallbackListener implements d.b_2 {
    // Picks which result handler this instance forwards to.
    public final int selector;
    public final CalendarViewImpl impl;

    public CalendarViewCallbackListener(CalendarViewImpl calendarViewImpl, int selector) {
        this.selector = selector;
        this.impl = calendarViewImpl;
    }

    @Override
    public final void a(Object object) {
        switch (selector) {
            case 0: CalendarViewImpl.handleEventCreatedResult(impl, (d.a_2)object); break;
            default: CalendarViewImpl.handleEventDetailResult(impl, (d.a_2)object);
        }
    }
}
