/*
 * Routes single-argument callbacks from the member list to GroupMemberListViewImpl. These are
 * search text changes, and taps or long presses on an approved user.
 */
package app.quanonex.church.group.memberlist;

import app.quanonex.church.user.approvedusers.ApprovedUserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupMemberListApprovedUserFunction1 implements Function1<Object, Unit> {
    // Picks which view callback this instance forwards to.
    public final int selector;
    /**
     * Every branch passes this same view unchanged as the first argument.
     */
    public final GroupMemberListViewImpl impl;

    public GroupMemberListApprovedUserFunction1(GroupMemberListViewImpl groupMemberListViewImpl, int selector) {
        this.selector = selector;
        this.impl = groupMemberListViewImpl;
    }

    @Override
    public final Unit invoke(Object object) {
        // The argument must be a String for selector 0 and an ApprovedUserViewModel otherwise, or
        // the cast throws ClassCastException. Selector 1 is a tap, and any other value is a long
        // press.
        switch (selector) {
            case 0:
                GroupMemberListViewImpl.onSearchTextChanged(impl, (String)object);
                return Unit.INSTANCE;
            case 1:
                GroupMemberListViewImpl.onUserClicked(impl, (ApprovedUserViewModel)object);
                return Unit.INSTANCE;
            default:
                GroupMemberListViewImpl.onUserLongClicked(impl, (ApprovedUserViewModel)object);
                return Unit.INSTANCE;
        }
    }
}
