/*
 * Sends a click on the create-profile screen to the captured view, together with the clicked View.
 */
package app.quanonex.church.signin.createprofile;

import android.view.View;

public final class CreateProfileClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final CreateProfileViewImpl view;

    public CreateProfileClickListener(CreateProfileViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final void onClick(View view2) {
        // Index 0 opens the profile-picture choice; every other index runs the finish handler.
        switch (this.caseIndex) {
            case 0:
                CreateProfileViewImpl.handleChooseProfilePictureClicked(this.view, view2);
                return;
            default:
                CreateProfileViewImpl.handleFinishClicked(this.view, view2);
                return;
        }
    }
}
