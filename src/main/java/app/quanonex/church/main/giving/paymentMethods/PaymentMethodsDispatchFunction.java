/*
 * A no-argument callback that hands a captured list to one of ten screens or views, chosen by
 * which. Each case casts the stored callback to its type and calls that type's static update
 * method with the object and the list. The list is a raw List, so its element type is not checked
 * here. Any which above 8, or below 0, goes to the unapproved users view. The result is always
 * Unit.
 */
package app.quanonex.church.main.giving.paymentMethods;

import android.view.KeyEvent;

import app.quanonex.church.main.giving.selectaction.SelectGivingActionViewImpl;
import app.quanonex.church.main.grouptabslayout.GroupsTabLayout;
import app.quanonex.church.notifications.center.NotificationCenterActivity;
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl;
import app.quanonex.church.post.likerssheet.PostLikesSheet;
import app.quanonex.church.search.SearchActivity;
import app.quanonex.church.user.approvedusers.ApprovedUserRecyclerView;
import app.quanonex.church.user.detail.UserDetailActivity;
import app.quanonex.church.user.unapprovedusers.UnapprovedUserRecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentMethodsDispatchFunction implements Function0 {
    // Selects which view receives the list.
    public final int which;
    /**
     * Views and activities both implement KeyEvent.Callback, so this one field can hold any of the
     * ten targets. The cast in the chosen case throws ClassCastException if the stored object does
     * not match which.
     */
    public final KeyEvent.Callback callback;
    public final List list;

    public PaymentMethodsDispatchFunction(KeyEvent.Callback callback, List list, int which) {
        this.which = which;
        this.callback = callback;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, which 3 casts the callback to NotificationCenterActivity and passes it the
        // list, while which 9 and which 12 both reach the default.
        switch (this.which) {
            case 0:
                PaymentMethodRecyclerView.updateViewModels((PaymentMethodRecyclerView) this.callback, this.list);
                return Unit.INSTANCE;
            case 1:
                SelectGivingActionViewImpl.updateGivingActions((SelectGivingActionViewImpl) this.callback, this.list);
                return Unit.INSTANCE;
            case 2:
                GroupsTabLayout.updateGroups((GroupsTabLayout) this.callback, this.list);
                return Unit.INSTANCE;
            case 3:
                NotificationCenterActivity.updateNotifications((NotificationCenterActivity) this.callback, this.list);
                return Unit.INSTANCE;
            case 4:
                NotificationSettingsViewImpl.updateNotificationSettings((NotificationSettingsViewImpl) this.callback, this.list);
                return Unit.INSTANCE;
            case 5:
                PostLikesSheet.updateLikes((PostLikesSheet) this.callback, this.list);
                return Unit.INSTANCE;
            case 6:
                SearchActivity.updateSearchResults((SearchActivity) this.callback, this.list);
                return Unit.INSTANCE;
            case 7:
                ApprovedUserRecyclerView.updateApprovedUsers((ApprovedUserRecyclerView) this.callback, this.list);
                return Unit.INSTANCE;
            case 8:
                UserDetailActivity.updateProfileItems((UserDetailActivity) this.callback, this.list);
                return Unit.INSTANCE;
            default:
                UnapprovedUserRecyclerView.updateUnapprovedUsers((UnapprovedUserRecyclerView) this.callback, this.list);
                return Unit.INSTANCE;
        }
    }
}
