/*
 * Acts as one click listener type for two UserDetailActivity buttons: the kind given at
 * construction picks whether a click goes to onLeftArrowClicked or onRightArrowClicked, along with
 * the clicked view.
 */
package app.quanonex.church.user.detail;

import android.view.View;

public final class UserDetailActivityClickListener implements View.OnClickListener
{
    public final int kind;
    public final UserDetailActivity activity;

    public UserDetailActivityClickListener(UserDetailActivity userDetailActivity, int kind) {
        this.kind = kind;
        this.activity = userDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 is the left arrow; any other value, such as 1 or -1, is handled as the right
        // arrow.
        switch (this.kind) {
            case 0:
                UserDetailActivity.onLeftArrowClicked(this.activity, view);
                return;
            default:
                UserDetailActivity.onRightArrowClicked(this.activity, view);
                return;
        }
    }
}
