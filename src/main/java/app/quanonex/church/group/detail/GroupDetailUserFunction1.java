package app.quanonex.church.group.detail;

import app.quanonex.church.user.MinimalUser;

import kotlin.jvm.functions.Function1;

/**
 * Captures the user the menu was opened for. The callback's own argument is passed after it as a
 * second MinimalUser.
 */
public final class GroupDetailUserFunction1 implements Function1 {
    // Picks which activity callback this instance forwards to.
    public final int selector;
    public final GroupDetailActivity activity;
    public final MinimalUser user;

    public GroupDetailUserFunction1(GroupDetailActivity activity, MinimalUser minimalUser, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.user = minimalUser;
    }

    @Override
    public final Object invoke(Object object) {
        int currentSelector = selector;
        Object argument = object;
        switch (currentSelector) {
            // The argument must be a MinimalUser or null, otherwise the cast throws
            // ClassCastException.
            case 0: return GroupDetailActivity.onToggleAdminSelected(activity, user, (MinimalUser)argument);
            default: return GroupDetailActivity.onDeleteMemberSelected(activity, user, (MinimalUser)argument);
        }
    }
}
