/*
 * Maps four clickable parts of UserProfileActivity onto one listener class. The kind picks the
 * description, edit-profile, change-picture or settings handler, and the clicked view is passed
 * on.
 */
package app.quanonex.church.user.profile;

import android.view.View;

public final class UserProfileActivityClickListener implements View.OnClickListener
{
    public final int kind;
    public final UserProfileActivity activity;

    public UserProfileActivityClickListener(UserProfileActivity userProfileActivity, int kind) {
        this.kind = kind;
        this.activity = userProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 are matched exactly; 3 and every other value, including negatives, open
        // settings.
        switch (this.kind) {
            case 0:
                UserProfileActivity.onDescriptionClicked(this.activity, view);
                return;
            case 1:
                UserProfileActivity.onEditProfileClicked(this.activity, view);
                return;
            case 2:
                UserProfileActivity.onChangeProfilePictureClicked(this.activity, view);
                return;
            default:
                UserProfileActivity.onSettingsClicked(this.activity, view);
                return;
        }
    }
}
