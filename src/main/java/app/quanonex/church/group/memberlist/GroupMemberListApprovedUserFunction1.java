package app.quanonex.church.group.memberlist;

import app.quanonex.church.user.approvedusers.ApprovedUserViewModel;

import kotlin.jvm.functions.Function1;

/**
 * The argument type follows the selector: a String for 0, an ApprovedUserViewModel otherwise. A
 * mismatch throws ClassCastException.
 */
public final class GroupMemberListApprovedUserFunction1 implements Function1 {
    // Picks which view callback this instance forwards to.
    public final int selector;
    public final GroupMemberListViewImpl impl;

    public GroupMemberListApprovedUserFunction1(GroupMemberListViewImpl groupMemberListViewImpl, int selector) {
        this.selector = selector;
        this.impl = groupMemberListViewImpl;
    }

    @Override
    public final Object invoke(Object object) {
        switch (selector) {
            case 0: return GroupMemberListViewImpl.onSearchTextChanged(impl, (String)object);
            case 1: return GroupMemberListViewImpl.onUserClicked(impl, (ApprovedUserViewModel)object);
            // Every selector above 1, and any negative one, is treated as a long click.
            default: return GroupMemberListViewImpl.onUserLongClicked(impl, (ApprovedUserViewModel)object);
        }
    }
}
