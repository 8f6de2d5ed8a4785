package app.quanonex.church.group.accessrequests;

import kotlin.jvm.functions.Function0;

// Calls the GroupAccessRequestsActivity function selected by caseId.
public final class GroupAccessRequestsSupplier implements Function0 {
    public final int caseId;
    public final GroupAccessRequestsActivity activity;
    public final GroupAccessRequestsViewModel viewModel;

    public GroupAccessRequestsSupplier(GroupAccessRequestsActivity groupAccessRequestsActivity, GroupAccessRequestsViewModel groupAccessRequestsViewModel, int i) {
        this.caseId = i;
        this.activity = groupAccessRequestsActivity;
        this.viewModel = groupAccessRequestsViewModel;
    }

    @Override
    public final Object invoke() {
        // Only caseId 0 calls D; any other value calls E. Both receive the activity and view model
        // stored at construction, so one instance always acts on the same pair.
        switch (this.caseId) {
            case 0:
                return GroupAccessRequestsActivity.D(this.activity, this.viewModel);
            default:
                return GroupAccessRequestsActivity.E(this.activity, this.viewModel);
        }
    }
}
