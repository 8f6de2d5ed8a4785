package app.quanonex.church.group.addgroupmember;

import app.quanonex.church.user.approvedusers.ApprovedUserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Passes the argument to the AddGroupMemberActivity function selected by caseId.
public final class AddGroupMemberHandler implements Function1<Object, Unit> {
    public final int caseId;
    public final AddGroupMemberActivity activity;

    public AddGroupMemberHandler(AddGroupMemberActivity addGroupMemberActivity, int caseId) {
        this.caseId = caseId;
        this.activity = addGroupMemberActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        // caseId 0 expects a String and reports a search query; every other value expects an
        // ApprovedUserViewModel and reports a selected user. A mismatched argument throws
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                AddGroupMemberActivity.onSearchQueryChanged(this.activity, (String) obj);
                return Unit.INSTANCE;
            default:
                AddGroupMemberActivity.onUserClicked(this.activity, (ApprovedUserViewModel) obj);
                return Unit.INSTANCE;
        }
    }
}
