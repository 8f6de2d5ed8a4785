/*
 * Adapts a no-argument Kotlin callback to one of two GroupDetailActivity static methods chosen by
 * the selector. It either returns the share sheet that the activity builds, or shows the muted
 * snackbar and returns Unit.
 */
package app.quanonex.church.group.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupDetailFunction0<T> implements Function0<T> {
    // Picks which activity callback this instance forwards to.
    public final int selector;
    public final GroupDetailActivity activity;

    public GroupDetailFunction0(GroupDetailActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        // The result is cast unchecked to T. Callers using selector 0 must expect the share
        // sheet's type, and others must expect Unit, or a ClassCastException appears where the
        // caller uses the value.
        switch (selector) {
            case 0: return (T) GroupDetailActivity.createShareSheet(activity);
            default:
                GroupDetailActivity.showGroupMutedSnackbar(activity);
                return (T) Unit.INSTANCE;
        }
    }
}
