package app.quanonex.church.group.detail;

import kotlin.jvm.functions.Function0;

/**
 * Binds the activity and one list view model, so a parameterless callback acts on that specific
 * item.
 */
public final class GroupDetailModelFunction0 implements Function0 {
    // Picks which activity callback this instance forwards to.
    public final int selector;
    public final GroupDetailActivity activity;
    public final GroupDetailListViewModel model;

    public GroupDetailModelFunction0(GroupDetailActivity activity, GroupDetailListViewModel model, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return GroupDetailActivity.onDenyAccessClick(activity, model);
            // Every selector except 0, negatives included, grants access.
            default: return GroupDetailActivity.onGrantAccessClick(activity, model);
        }
    }
}
