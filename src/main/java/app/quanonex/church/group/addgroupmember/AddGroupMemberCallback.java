/*
 * Serves two roles through one Function1: caseId 0 reports a group-creation Exception and returns
 * Unit, and any other value checks a MinimalUser's membership and returns it boxed.
 */
package app.quanonex.church.group.addgroupmember;

import app.quanonex.church.user.MinimalUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Passes the argument to the AddGroupMemberController function selected by caseId.
public final class AddGroupMemberCallback<R> implements Function1<Object, R> {
    public final int caseId;
    public final AddGroupMemberController controller;

    public AddGroupMemberCallback(AddGroupMemberController addGroupMemberController, int caseId) {
        this.caseId = caseId;
        this.controller = addGroupMemberController;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                AddGroupMemberController.onCreateGroupFailed(this.controller, (Exception) obj);
                return (R) Unit.INSTANCE;
            default:
                // R must be Boolean here and Unit for case 0. The unchecked cast defers a mismatch
                // to the caller.
                return (R) Boolean.valueOf(AddGroupMemberController.isGroupMember(this.controller, (MinimalUser) obj));
        }
    }
}
