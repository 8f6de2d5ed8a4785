package app.quanonex.church.main.calendar;

import app.quanonex.church.model.RemotePdf;

import b7.x_2;

import kotlin.jvm.functions.Function1;

/**
 * Selectors 0 and 1 expect a CalendarViewImpl host and an Integer argument. All others expect a
 * CalendarController host and a RemotePdf.
 */
public final class CalendarFunction1 implements Function1 {
    // Picks which callback this instance forwards to; the host is cast to the matching type.
    public final int selector;
    public final x_2 host;

    public CalendarFunction1(x_2 host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final Object invoke(Object object) {
        switch (selector) {
            case 0: {
                return CalendarViewImpl.selectViewModelAtIndex((CalendarViewImpl)this.host, (Integer)object);
            }
            case 1: {
                return CalendarViewImpl.handleTabGroupTitleClick((CalendarViewImpl)this.host, (Integer)object);
            }
        }
        return CalendarController$loadEvents$1.resolvePdfUri((CalendarController)this.host, (RemotePdf)object);
    }
}
