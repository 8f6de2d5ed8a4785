package app.quanonex.church.main.calendar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Both branches take the same result type, so only the selector decides which handler receives
 * it.
 */
public final class CalendarViewCallbackListener implements ActivityResultCallback<ActivityResult> {
    // Picks which result handler this instance forwards to.
    public final int selector;
    public final CalendarViewImpl impl;

    public CalendarViewCallbackListener(CalendarViewImpl calendarViewImpl, int selector) {
        this.selector = selector;
        this.impl = calendarViewImpl;
    }

    @Override
    public final void onActivityResult(ActivityResult object) {
        switch (selector) {
            case 0: CalendarViewImpl.handleEventCreatedResult(impl, object); break;
            default: CalendarViewImpl.handleEventDetailResult(impl, object);
        }
    }
}
