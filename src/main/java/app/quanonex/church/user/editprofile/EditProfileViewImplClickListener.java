/*
 * Gives EditProfileViewImpl one click listener type for two views. Kind 0 calls
 * onChangePictureClicked, and any other kind calls openBirthdayPicker, each with the clicked view.
 */
package app.quanonex.church.user.editprofile;

import android.view.View;

public final class EditProfileViewImplClickListener implements View.OnClickListener
{
    public final int kind;
    public final EditProfileViewImpl profileView;

    public EditProfileViewImplClickListener(EditProfileViewImpl editProfileViewImpl, int kind) {
        this.kind = kind;
        this.profileView = editProfileViewImpl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any nonzero kind opens the birthday picker.
        switch (this.kind) {
            case 0:
                EditProfileViewImpl.onChangePictureClicked(this.profileView, view);
                return;
            default:
                EditProfileViewImpl.openBirthdayPicker(this.profileView, view);
                return;
        }
    }
}
