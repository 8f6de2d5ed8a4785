package app.quanonex.church.main.calendar.detail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One object serves as both the swipe-to-refresh listener and the result callback. Neither path
 * takes an id, so both always target the same activity.
 */
public final class EventDetailRefreshListener implements d.b_2, SwipeRefreshLayout.OnRefreshListener {
    public final EventDetailActivity activity;

    public EventDetailRefreshListener(EventDetailActivity eventDetailActivity) {
        this.activity = eventDetailActivity;
    }

    @Override // d.b_2
    public void a(Object obj) {
        EventDetailActivity.onEventLoaded(this.activity, (d.a_2) obj);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        EventDetailActivity.refreshEvent(this.activity);
    }
}
