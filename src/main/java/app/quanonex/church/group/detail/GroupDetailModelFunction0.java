/*
 * Binds a GroupDetailListViewModel at construction so that a later no-argument callback can deny
 * access (selector 0) or grant access (any other selector) for that model through
 * GroupDetailActivity.
 */
package app.quanonex.church.group.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupDetailModelFunction0 implements Function0<Unit> {
    // Picks which activity callback this instance forwards to.
    public final int selector;
    public final GroupDetailActivity activity;
    /**
     * Captured once, so every invocation passes this same model to the activity.
     */
    public final GroupDetailListViewModel model;

    public GroupDetailModelFunction0(GroupDetailActivity activity, GroupDetailListViewModel model, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Unit invoke() {
        // Any selector other than 0 grants access, so an unexpected value also grants access.
        switch (selector) {
            case 0:
                GroupDetailActivity.onDenyAccessClick(activity, model);
                return Unit.INSTANCE;
            default:
                GroupDetailActivity.onGrantAccessClick(activity, model);
                return Unit.INSTANCE;
        }
    }
}
