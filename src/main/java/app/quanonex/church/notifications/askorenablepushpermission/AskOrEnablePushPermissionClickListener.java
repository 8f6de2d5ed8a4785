/*
 * Dispatches a click on the push permission screen to one of two static handlers on
 * AskOrEnablePushPermissionActivity, passing the activity and the clicked view.
 */
package app.quanonex.church.notifications.askorenablepushpermission;

import android.view.View;

public final class AskOrEnablePushPermissionClickListener implements View.OnClickListener {
    public final AskOrEnablePushPermissionActivity activity;
    public final int mode;

    public AskOrEnablePushPermissionClickListener(AskOrEnablePushPermissionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 handles the notification view click; any other mode, not only 1, runs the
        // continue button handler.
        switch (this.mode) {
            case 0:
                AskOrEnablePushPermissionActivity.onNotificationViewClicked(this.activity, view);
                return;
            default:
                AskOrEnablePushPermissionActivity.onContinueButtonTapped(this.activity, view);
                return;
        }
    }
}
