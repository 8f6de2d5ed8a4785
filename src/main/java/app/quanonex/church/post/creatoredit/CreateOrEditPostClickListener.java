/*
 * One click listener class serves seven buttons and fields on the post editor. The mode picks
 * which CreateOrEditPostActivity handler receives the activity and the clicked view: group
 * selection, giving action, additional options, camera, PDF, media picking or focusing the message
 * field.
 */
package app.quanonex.church.post.creatoredit;

import android.view.View;

public final class CreateOrEditPostClickListener implements View.OnClickListener {
    public final CreateOrEditPostActivity activity;
    public final int mode;

    public CreateOrEditPostClickListener(CreateOrEditPostActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 5 each name a specific button; mode 6 and any other unlisted value, including
        // negatives, focus the message field.
        switch (this.mode) {
            case 0:
                CreateOrEditPostActivity.onSelectGroupButtonClickedAction(this.activity, view);
                return;
            case 1:
                CreateOrEditPostActivity.onSelectGivingActionButtonClickedAction(this.activity, view);
                return;
            case 2:
                CreateOrEditPostActivity.onAdditionalButtonClickedAction(this.activity, view);
                return;
            case 3:
                CreateOrEditPostActivity.onTakePictureButtonClickedAction(this.activity, view);
                return;
            case 4:
                CreateOrEditPostActivity.onSelectPdfButtonClickedAction(this.activity, view);
                return;
            case 5:
                CreateOrEditPostActivity.onChooseMediaButtonClickedAction(this.activity, view);
                return;
            default:
                CreateOrEditPostActivity.focusMessageFieldAction(this.activity, view);
                return;
        }
    }
}
