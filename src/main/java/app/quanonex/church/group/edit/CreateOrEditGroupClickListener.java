/*
 * Forwards a click to one of four CreateOrEditGroupActivity static handlers, chosen by the
 * selector given at construction, with the activity and the clicked view as arguments.
 */
package app.quanonex.church.group.edit;

import android.view.View;

public final class CreateOrEditGroupClickListener implements View.OnClickListener {
    // Picks which activity click handler this instance forwards to.
    public final int selector;
    public final CreateOrEditGroupActivity activity;

    public CreateOrEditGroupClickListener(CreateOrEditGroupActivity createOrEditGroupActivity, int selector) {
        this.selector = selector;
        this.activity = createOrEditGroupActivity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 2 pick the general view, picture chooser and group-settings handlers.
        // Every other value, including negatives, goes to the continue handler.
        switch (selector) {
            case 0: CreateOrEditGroupActivity.onViewClicked(activity, view); break;
            case 1: CreateOrEditGroupActivity.onChoosePictureButtonClicked(activity, view); break;
            case 2: CreateOrEditGroupActivity.showGroupSettings(activity, view); break;
            default: CreateOrEditGroupActivity.onContinueClicked(activity, view); 
        }
    }
}
