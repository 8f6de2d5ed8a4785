/*
 * A no-argument callback into CalendarViewImpl. Selector 0 returns the object built by the
 * subtitle-hide factory, while selectors 1 to 3 and the default each run a side effect and return
 * Unit.
 */
package app.quanonex.church.main.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CalendarViewFunction0 implements Function0<Object> {
    // Picks which view callback this instance forwards to.
    public final int selector;
    public final CalendarViewImpl impl;

    public CalendarViewFunction0(CalendarViewImpl calendarViewImpl, int selector) {
        this.selector = selector;
        this.impl = calendarViewImpl;
    }

    @Override
    public final Object invoke() {
        // Callers using selector 0 receive that object instead of Unit, so the declared Object
        // return type has to stay broader than Unit.
        switch (selector) {
            case 0: return CalendarViewImpl.createSubtitleHideHandler(impl);
            case 1: CalendarViewImpl.refreshAfterPageScroll(impl); return Unit.INSTANCE;
            case 2: CalendarViewImpl.handleMainTabReselected(impl); return Unit.INSTANCE;
            case 3: CalendarViewImpl.updateSubtitleVisibility(impl); return Unit.INSTANCE;
            default: CalendarViewImpl.updateElevationAfterScroll(impl); return Unit.INSTANCE;
        }
    }
}
