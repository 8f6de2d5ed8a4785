package app.quanonex.church.main.calendar;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument calendar callbacks. Selectors 0 to 3 map to named actions, and any other value
 * updates elevation after scrolling.
 */
public final class CalendarViewFunction0 implements Function0 {
    // Picks which view callback this instance forwards to.
    public final int selector;
    public final CalendarViewImpl impl;

    public CalendarViewFunction0(CalendarViewImpl calendarViewImpl, int selector) {
        this.selector = selector;
        this.impl = calendarViewImpl;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return CalendarViewImpl.createSubtitleHideHandler(impl);
            case 1: return CalendarViewImpl.refreshAfterPageScroll(impl);
            case 2: return CalendarViewImpl.handleMainTabReselected(impl);
            case 3: return CalendarViewImpl.updateSubtitleVisibility(impl);
            default: return CalendarViewImpl.updateElevationAfterScroll(impl);
        }
    }
}
