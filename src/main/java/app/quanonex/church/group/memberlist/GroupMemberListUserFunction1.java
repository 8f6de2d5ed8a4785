package app.quanonex.church.group.memberlist;

import app.quanonex.church.user.MinimalUser;

import kotlin.jvm.functions.Function1;

/**
 * Menu callback bound to one member. The selected MinimalUser arrives as the argument and is
 * passed after the bound user.
 */
public final class GroupMemberListUserFunction1 implements Function1 {
    // Picks which view callback this instance forwards to.
    public final int selector;
    public final GroupMemberListViewImpl impl;
    public final MinimalUser user;

    public GroupMemberListUserFunction1(GroupMemberListViewImpl groupMemberListViewImpl, MinimalUser minimalUser, int selector) {
        this.selector = selector;
        this.impl = groupMemberListViewImpl;
        this.user = minimalUser;
    }

    @Override
    public final Object invoke(Object object) {
        int currentSelector = selector;
        Object argument = object;
        switch (currentSelector) {
            case 0: return GroupMemberListViewImpl.onToggleGroupAdminMenuItemSelected(impl, user, (MinimalUser)argument);
            // Any selector other than 0 deletes the member rather than toggling admin.
            default: return GroupMemberListViewImpl.onDeleteGroupMemberMenuItemSelected(impl, user, (MinimalUser)argument);
        }
    }
}
