/*
 * Dispatches clicks on a shared group view to one of three SharedGroupView handlers chosen by
 * mode: delete for 0, the action button for 1, and the general button handler for any other value.
 */
package app.quanonex.church.post;

import android.view.View;

public final class SharedGroupClickListener implements View.OnClickListener {
    public final int mode;
    public final SharedGroupView view;

    public SharedGroupClickListener(SharedGroupView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SharedGroupView.onDeleteButtonClick(this.view, view);
                return;
            case 1:
                SharedGroupView.onActionButtonClick(this.view, view);
                return;
            default:
                SharedGroupView.onButtonClick(this.view, view);
                return;
        }
    }
}
