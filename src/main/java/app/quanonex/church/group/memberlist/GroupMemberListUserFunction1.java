/*
 * Forwards a member menu selection to GroupMemberListViewImpl with the user captured at
 * construction and the user supplied at invocation. It toggles group admin for selector 0 and
 * deletes the group member for any other selector.
 */
package app.quanonex.church.group.memberlist;

import app.quanonex.church.user.MinimalUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupMemberListUserFunction1 implements Function1<MinimalUser, Unit> {
    // Picks which view callback this instance forwards to.
    public final int selector;
    public final GroupMemberListViewImpl impl;
    /**
     * Bound once at construction, and always passed before the invoke argument.
     */
    public final MinimalUser user;

    public GroupMemberListUserFunction1(GroupMemberListViewImpl groupMemberListViewImpl, MinimalUser minimalUser, int selector) {
        this.selector = selector;
        this.impl = groupMemberListViewImpl;
        this.user = minimalUser;
    }

    @Override
    public final Unit invoke(MinimalUser argument) {
        // There is no bounds check, so unexpected selectors reach the delete handler.
        switch (selector) {
            case 0:
                GroupMemberListViewImpl.onToggleGroupAdminMenuItemSelected(impl, user, argument);
                return Unit.INSTANCE;
            default:
                GroupMemberListViewImpl.onDeleteGroupMemberMenuItemSelected(impl, user, argument);
                return Unit.INSTANCE;
        }
    }
}
