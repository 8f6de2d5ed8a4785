package app.quanonex.church.group.detail;

import android.view.View;

import app.quanonex.church.common.extension.android.InsetsInformation;

import kotlin.jvm.functions.Function1;

/**
 * The argument type follows the selector: a View for 0, an InsetsInformation otherwise.
 */
public final class GroupDetailInsetsFunction1 implements Function1 {
    // Picks which activity callback this instance forwards to.
    public final int selector;
    public final GroupDetailActivity activity;

    public GroupDetailInsetsFunction1(GroupDetailActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (selector) {
            case 0: return GroupDetailActivity.adjustImageHeight(activity, (View)object);
            // A View passed with a nonzero selector throws ClassCastException here.
            default: return GroupDetailActivity.applyWindowInsets(activity, (InsetsInformation)object);
        }
    }
}
