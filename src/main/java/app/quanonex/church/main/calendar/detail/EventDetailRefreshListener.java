/*
 * One object serves two roles for EventDetailActivity: as an activity-result callback it passes
 * the result to the edited-event handler, and as a swipe-to-refresh listener it asks the activity
 * to refresh the event. Each interface method maps to one handler, so no id is needed.
 */
package app.quanonex.church.main.calendar.detail;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class EventDetailRefreshListener implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    public final EventDetailActivity activity;

    public EventDetailRefreshListener(EventDetailActivity eventDetailActivity) {
        this.activity = eventDetailActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(ActivityResult obj) {
        EventDetailActivity.onEventEdited(this.activity, obj);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        EventDetailActivity.refreshEvent(this.activity);
    }
}
