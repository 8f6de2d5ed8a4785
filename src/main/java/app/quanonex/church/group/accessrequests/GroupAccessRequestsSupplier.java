package app.quanonex.church.group.accessrequests;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Calls the GroupAccessRequestsActivity function selected by caseId.
public final class GroupAccessRequestsSupplier implements Function0<Unit> {
    public final int caseId;
    public final GroupAccessRequestsActivity activity;
    public final GroupAccessRequestsViewModel viewModel;

    public GroupAccessRequestsSupplier(GroupAccessRequestsActivity groupAccessRequestsActivity, GroupAccessRequestsViewModel groupAccessRequestsViewModel, int caseId) {
        this.caseId = caseId;
        this.activity = groupAccessRequestsActivity;
        this.viewModel = groupAccessRequestsViewModel;
    }

    @Override
    public final Unit invoke() {
        // Only caseId 0 denies; any other value grants. Both receive the activity and view model
        // stored at construction, so one instance always acts on the same pair.
        switch (this.caseId) {
            case 0:
                GroupAccessRequestsActivity.onDenyAccessButtonClicked(this.activity, this.viewModel);
                return Unit.INSTANCE;
            default:
                GroupAccessRequestsActivity.onGrantAccessButtonClicked(this.activity, this.viewModel);
                return Unit.INSTANCE;
        }
    }
}
