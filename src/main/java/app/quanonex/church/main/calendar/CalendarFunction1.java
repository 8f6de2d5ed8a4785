/*
 * A single-argument callback shared by the calendar view and controller. Selectors 0 and 1 take an
 * Integer index for CalendarViewImpl and return Unit. Other selectors resolve a RemotePdf through
 * CalendarController and return its result.
 */
package app.quanonex.church.main.calendar;

import app.quanonex.church.model.RemotePdf;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CalendarFunction1 implements Function1<Object, Object> {
    // Picks which callback this instance forwards to; the host is cast to the matching type.
    public final int selector;
    /**
     * Must be a CalendarViewImpl for selectors 0 and 1 and a CalendarController otherwise, or the
     * cast throws ClassCastException.
     */
    public final Object host;

    public CalendarFunction1(Object host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final Object invoke(Object object) {
        switch (selector) {
            case 0: {
                CalendarViewImpl.selectViewModelAtIndex((CalendarViewImpl)this.host, (Integer)object);
                return Unit.INSTANCE;
            }
            case 1: {
                CalendarViewImpl.handleTabGroupTitleClick((CalendarViewImpl)this.host, (Integer)object);
                return Unit.INSTANCE;
            }
        }
        // Reached for every selector except 0 and 1. The argument must be a RemotePdf.
        return CalendarController.resolvePdfUri((CalendarController)this.host, (RemotePdf)object);
    }
}
