/*
 * Routes a click on one of the account screen items to the matching static handler on
 * MyAccountViewImpl, passing the held view and the clicked view. The int mode fixed at
 * construction picks the handler.
 */
package app.quanonex.church.myaccount;

import android.view.View;

public final class MyAccountClickListener implements View.OnClickListener {
    public final int mode;
    public final MyAccountViewImpl view;

    public MyAccountClickListener(MyAccountViewImpl view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 3 select change password, two-step verification, terms and account deletion;
        // every other value, for example 4, signs out.
        switch (this.mode) {
            case 0:
                MyAccountViewImpl.onChangePasswordItemClicked(this.view, view);
                return;
            case 1:
                MyAccountViewImpl.onTwoStepsVerificationItemClicked(this.view, view);
                return;
            case 2:
                MyAccountViewImpl.onTermsAndConditionsItemClicked(this.view, view);
                return;
            case 3:
                MyAccountViewImpl.onDeleteAccountItemClicked(this.view, view);
                return;
            default:
                MyAccountViewImpl.onSignOutItemClicked(this.view, view);
                return;
        }
    }
}
