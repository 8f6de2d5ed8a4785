/*
 * Turns a member menu choice into a call on GroupDetailActivity, passing both the user captured at
 * construction and the user supplied at invocation. Selector 0 toggles admin status, and any other
 * value deletes the member.
 */
package app.quanonex.church.group.detail;

import app.quanonex.church.user.MinimalUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupDetailUserFunction1 implements Function1<MinimalUser, Unit> {
    // Picks which activity callback this instance forwards to.
    public final int selector;
    public final GroupDetailActivity activity;
    /**
     * Fixed at construction and passed first. The invoke argument is passed second, so the two
     * users may differ.
     */
    public final MinimalUser user;

    public GroupDetailUserFunction1(GroupDetailActivity activity, MinimalUser minimalUser, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.user = minimalUser;
    }

    @Override
    public final Unit invoke(MinimalUser argument) {
        // Every non-zero selector, including negatives, routes to deletion.
        switch (selector) {
            case 0:
                GroupDetailActivity.onToggleAdminSelected(activity, user, argument);
                return Unit.INSTANCE;
            default:
                GroupDetailActivity.onDeleteMemberSelected(activity, user, argument);
                return Unit.INSTANCE;
        }
    }
}
