package app.quanonex.church.group.addgroupmember;

import app.quanonex.church.user.approvedusers.ApprovedUserViewModel;

import kotlin.jvm.functions.Function1;

// Passes the argument to the AddGroupMemberActivity function selected by caseId.
public final class AddGroupMemberHandler implements Function1 {
    public final int caseId;
    public final AddGroupMemberActivity activity;

    public AddGroupMemberHandler(AddGroupMemberActivity addGroupMemberActivity, int i) {
        this.caseId = i;
        this.activity = addGroupMemberActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // caseId 0 expects a String and calls C; every other value expects an
        // ApprovedUserViewModel and calls G. A mismatched argument throws ClassCastException.
        switch (this.caseId) {
            case 0:
                return AddGroupMemberActivity.C(this.activity, (String) obj);
            default:
                return AddGroupMemberActivity.G(this.activity, (ApprovedUserViewModel) obj);
        }
    }
}
