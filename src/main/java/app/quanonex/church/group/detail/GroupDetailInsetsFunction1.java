/*
 * Adapts a one-argument Kotlin callback to GroupDetailActivity. Selector 0 treats the argument as
 * a View for the image-height adjustment, and any other selector treats it as InsetsInformation
 * for window-inset handling.
 */
package app.quanonex.church.group.detail;

import android.view.View;

import app.quanonex.church.common.extension.android.InsetsInformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupDetailInsetsFunction1 implements Function1<Object, Unit> {
    // Picks which activity callback this instance forwards to.
    public final int selector;
    public final GroupDetailActivity activity;

    public GroupDetailInsetsFunction1(GroupDetailActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object object) {
        // The argument is cast according to the selector, so passing the wrong kind of object
        // throws ClassCastException. Both branches return Unit.
        switch (selector) {
            case 0:
                GroupDetailActivity.adjustImageHeight(activity, (View)object);
                return Unit.INSTANCE;
            default:
                GroupDetailActivity.applyWindowInsets(activity, (InsetsInformation)object);
                return Unit.INSTANCE;
        }
    }
}
