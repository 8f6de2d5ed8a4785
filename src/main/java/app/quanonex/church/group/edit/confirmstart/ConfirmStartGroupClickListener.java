/*
 * Forwards a click to ConfirmStartGroupActivity. Selector 0 confirms starting the group, and any
 * other selector goes back.
 */
package app.quanonex.church.group.edit.confirmstart;

import android.view.View;

public final class ConfirmStartGroupClickListener implements View.OnClickListener {
    // Picks which activity click handler this instance forwards to.
    public final int selector;
    public final ConfirmStartGroupActivity activity;

    public ConfirmStartGroupClickListener(ConfirmStartGroupActivity confirmStartGroupActivity, int selector) {
        this.selector = selector;
        this.activity = confirmStartGroupActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so any other value, negative or large, acts as the back button.
        switch (selector) {
            case 0:  ConfirmStartGroupActivity.onConfirmClick(activity, view); break;
            default: ConfirmStartGroupActivity.onBackClick(activity, view);
        }
    }
}
