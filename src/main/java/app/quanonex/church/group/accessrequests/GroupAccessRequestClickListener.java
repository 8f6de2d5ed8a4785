package app.quanonex.church.group.accessrequests;

import android.view.View;

// Forwards a click to the GroupAccessRequestRowViewHolder handler selected by caseId.
public final class GroupAccessRequestClickListener implements View.OnClickListener {
    public final int caseId;
    public final GroupAccessRequestRowViewHolder holder;

    public GroupAccessRequestClickListener(GroupAccessRequestRowViewHolder groupAccessRequestRowViewHolder, int caseId) {
        this.caseId = caseId;
        this.holder = groupAccessRequestRowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Only caseId 0 denies; every other value grants. Both receive the same holder and the
        // clicked view.
        switch (this.caseId) {
            case 0:
                GroupAccessRequestRowViewHolder.onDenyAccessButtonClick(this.holder, view);
                return;
            default:
                GroupAccessRequestRowViewHolder.onGrantAccessButtonClick(this.holder, view);
                return;
        }
    }
}
