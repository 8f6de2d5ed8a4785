/*
 * Routes a click to one of three handlers: cases 0 and 1 hand the view and a stored delete
 * callback to GroupMemberRowViewHolder, and any other value finishes AddGroupMemberActivity.
 */
package app.quanonex.church.group.addgroupmember;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The target is a Function1 for caseId 0 and 1 and an AddGroupMemberActivity otherwise.
public final class AddGroupMemberClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public AddGroupMemberClickListener(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // The generic cast checks only that the target is a Function1, not its parameter
                // type.
                GroupMemberRowViewHolder.onDeleteButtonClicked((Function1<? super View, Unit>) this.target, view);
                return;
            case 1:
                GroupMemberRowViewHolder.onDeleteImageButtonClicked((Function1<? super View, Unit>) this.target, view);
                return;
            default:
                // A target of another type throws ClassCastException here, at click time, not at
                // construction.
                AddGroupMemberActivity.onFinishButtonClicked((AddGroupMemberActivity) this.target, view);
                return;
        }
    }
}
