/*
 * Bundles many unrelated callbacks into one class: each instance keeps a target object and an int
 * kind, and each interface method casts target to the type that kind implies and forwards the call
 * to it. Methods a, g, get, invoke and onRefresh switch on kind, while b, f and onScrollChange
 * ignore it and always use one fixed target type. An instance is only usable through the method
 * that matches its kind; any other method fails with ClassCastException when it casts target. In
 * g, kinds 0, 1 and 2 do their SQLite work inside a transaction: they mark it successful just
 * before returning and end it in finally, so an exception rolls the work back.
 */
package app.scheduling;

import F1.A0_2;
import F1.C_2;
import F1.L_2;
import F1.O_2;
import F1.f0_2;
import F1.v0;

import F3.r_2;

import X1.x_2;
import X1.y_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.discover.DiscoverViewImpl;
import app.quanonex.church.events.EventsPageViewHolder;
import app.quanonex.church.group.accessrequests.GroupAccessRequestsActivity;
import app.quanonex.church.group.detail.GroupDetailActivity;
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.StandardRecurrenceActivity;
import app.quanonex.church.main.giving.charity.list.CharityListPageViewHolder;
import app.quanonex.church.main.giving.history.GivingHistoryActivity;
import app.quanonex.church.main.mychurch.PostsPageViewHolder;
import app.quanonex.church.notifications.center.NotificationCenterActivity;
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl;
import app.quanonex.church.post.creatoredit.CreateOrEditPostActivity;
import app.quanonex.church.post.detail.PostDetailActivity;
import app.quanonex.church.user.approvedusers.ApprovedUserListPageViewHolder;

import com.google.firebase.messaging.t;

import java.util.ArrayList;
import java.util.HashMap;

import x2.A_2;

public final class CallbackAdapter implements C1.b_2, d.b_2, r_2, x2.i, L1.c_2, x_2,
        NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Nothing checks this value; a kind that a switch does not list falls through to that switch's
     * default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The first argument is dropped, so this constructor builds the same instance as the
     * two-argument one.
     */
    public CallbackAdapter(G1.a_2 source, Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void a(Object obj) {
        // Kinds 4 and 21 go to their activity-result handlers, and every other kind goes to
        // CreateOrEditPostActivity.
        switch (kind) {
            case 4:
                StandardRecurrenceActivity.handleActivityResult((StandardRecurrenceActivity) target, (d.a_2) obj);
                break;
            case 21:
                GroupDetailActivity.handleActivityResult((GroupDetailActivity) target, (d.a_2) obj);
                break;
            default:
                CreateOrEditPostActivity.handleGivingActionResult((CreateOrEditPostActivity) target, (d.a_2) obj);
                break;
        }
    }

    @Override
    public int b(Object obj) {
        // Returns 1 only when the message's b string equals the format's B or y_2.b(format), and
        // c(format, false) also holds; c runs only after a name match. A null b throws
        // NullPointerException.
        X1.n_2 eventMessage = (X1.n_2) obj;
        O_2 format = (O_2) target;
        String displayName = eventMessage.b;
        if ((displayName.equals(format.B) || displayName.equals(y_2.b(format))) && eventMessage.c(format, false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public long f(long timeUs) {
        L1.o_2 renderer = (L1.o_2) target;
        // Scales microseconds by renderer.e per second before dividing, then passes the result to
        // A_2.h with bounds 0 and j - 1. For example, timeUs 2,500,000 with e 44,100 gives
        // 110,250. A very large timeUs times e can overflow long.
        return A_2.h((timeUs * renderer.e) / 1000000L, 0L, renderer.j - 1L);
    }

    @Override
    public Object g() {
        t metricsBuilder;
        Object obj = target;
        switch (kind) {
            case 0:
                // Resets the builder's fields, reads every row of log_event_dropped, and hands the
                // cursor to B1.j_2.B with a B1.f_2 built from storage, map and builder; B's result
                // is returned.
                B1.j_2 storage = (B1.j_2) obj;
                int ignored = x1.a_2.e;
                metricsBuilder = new t(18, false);
                metricsBuilder.s = null;
                metricsBuilder.t = new ArrayList();
                metricsBuilder.u = null;
                metricsBuilder.r = "";
                HashMap map = new HashMap();
                SQLiteDatabase db = storage.a();
                db.beginTransaction();
                try {
                    x1.a_2 eventMetricsSnapshot = (x1.a_2) B1.j_2.B(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new B1.f_2(storage, map, metricsBuilder, 2));
                    db.setTransactionSuccessful();
                    return eventMetricsSnapshot;
                } finally {
                    db.endTransaction();
                }
            case 1:
                B1.j_2 metricsStore = (B1.j_2) obj;
                // The cutoff is r.l() minus t.d_3. For example, 1,000,000 minus 600,000 gives
                // 400,000: a row at 399,999 is counted and deleted, and a row at 400,000 stays.
                // Counting and deleting in one transaction with the same bound keeps the
                // per-transport counts reported as MESSAGE_TOO_OLD in step with the rows removed.
                long cutoffEnd = metricsStore.r.l() - metricsStore.t.d_3;
                SQLiteDatabase db2 = metricsStore.a();
                db2.beginTransaction();
                try {
                    String timestamp = String.valueOf(cutoffEnd);
                    Cursor cursor = db2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", new String[]{timestamp});
                    try {
                        while (cursor.moveToNext()) {
                            metricsStore.t(cursor.getInt(0), x1.c_2.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                        // The cursor is closed before the delete; on failure the catch closes it
                        // and rethrows, so endTransaction rolls back.
                        cursor.close();
                        int deleted = db2.delete("events", "timestamp_ms < ?", new String[]{timestamp});
                        db2.setTransactionSuccessful();
                        return Integer.valueOf(deleted);
                    } catch (Throwable error) {
                        cursor.close();
                        throw error;
                    }
                } finally {
                    db2.endTransaction();
                }
            case 2:
                // Here target is a PostHolderClickAdapter. Both statements share one transaction,
                // so all dropped-event rows are cleared and last_metrics_upload_ms is set to r.l()
                // together, or neither change is kept.
                B1.j_2 metadataStore = (B1.j_2) ((PostHolderClickAdapter) obj).metricsStore;
                SQLiteDatabase database = metadataStore.a();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metadataStore.r.l()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            default:
                // Every u1.i returned by eventStore.j is scheduled with attempt 1.
                ContextRescheduler transportInfo = (ContextRescheduler) obj;
                for (u1.i event : (Iterable<u1.i>) ((B1.j_2) transportInfo.eventStore).j(new B1.e_2(0))) {
                    transportInfo.workScheduler.schedule(event, 1, false);
                }
                return null;
        }
    }

    @Override
    public Object get() {
        // Kind 5 returns target itself; every other kind returns the O field of an L_2 target.
        switch (kind) {
            case 5:
                return (u2.n_2) this.target;
            default:
                return ((L_2) this.target).O;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BetterNestedScrollView.dispatchScrollChange((BetterNestedScrollView) this.target, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public void invoke(Object obj) {
        Object obj2 = this.target;
        // Here obj is the receiver and target is the argument: kinds 6 to 9 call a method on an
        // A0_2, and kind 11 stores target in G1.k_2.n.
        switch (kind) {
            case 6:
                ((A0_2) obj).l((f0_2) obj2);
                break;
            case 7:
                ((A0_2) obj).C((k2.c_2) obj2);
                break;
            case 8:
                ((A0_2) obj).l(((C_2) obj2).q.c0);
                break;
            case 9:
                ((A0_2) obj).h((Y1.c_2) obj2);
                break;
            case 11:
                ((G1.k_2) obj).n = (v0) obj2;
                break;
            default:
                G1.k_2 stats = (G1.k_2) obj;
                int i = stats.x;
                J1.e_2 mediaAnimationInfo = (J1.e_2) obj2;
                // Adds g to x and e to y, so repeated calls accumulate totals; int addition wraps
                // on overflow.
                stats.x = i + mediaAnimationInfo.g;
                stats.y += mediaAnimationInfo.e;
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Each listed kind calls one screen's refresh handler; ApprovedUserListPageViewHolder also
        // receives any kind not listed.
        switch (kind) {
            case 18:
                DiscoverViewImpl.onRefreshGroupsRequested((DiscoverViewImpl) target);
                return;
            case 19:
                EventsPageViewHolder.refreshEvents((EventsPageViewHolder) target);
                return;
            case 20:
                GroupAccessRequestsActivity.onSwipeRefresh((GroupAccessRequestsActivity) target);
                return;
            case 22:
                CharityListPageViewHolder.notifyRefresh((CharityListPageViewHolder) target);
                return;
            case 23:
                GivingHistoryActivity.onRefreshRequested((GivingHistoryActivity) target);
                return;
            case 24:
                PostsPageViewHolder.onSwipeRefresh((PostsPageViewHolder) target);
                return;
            case 25:
                NotificationCenterActivity.onSwipeRefresh((NotificationCenterActivity) target);
                return;
            case 26:
                NotificationSettingsViewImpl.requestRefresh((NotificationSettingsViewImpl) target);
                return;
            case 28:
                PostDetailActivity.onSwipeRefresh((PostDetailActivity) target);
                return;
            default:
                ApprovedUserListPageViewHolder.onRefreshTriggered((ApprovedUserListPageViewHolder) target);
                return;
        }
    }
}
