package app.quanonex.church.group.addgroupmember;

import app.quanonex.church.user.MinimalUser;

import kotlin.jvm.functions.Function1;

// Passes the argument to the AddGroupMemberController function selected by caseId.
public final class AddGroupMemberCallback implements Function1 {
    public final int caseId;
    public final AddGroupMemberController controller;

    public AddGroupMemberCallback(AddGroupMemberController addGroupMemberController, int i) {
        this.caseId = i;
        this.controller = addGroupMemberController;
    }

    @Override
    public final Object invoke(Object obj) {
        // caseId 0 expects an Exception and every other value a MinimalUser; the argument type
        // must match the caseId or the cast throws.
        switch (this.caseId) {
            case 0:
                return AddGroupMemberController$createGroupAndNavigateBack$1.a(this.controller, (Exception) obj);
            default:
                return AddGroupMemberController.b(this.controller, (MinimalUser) obj);
        }
    }
}
