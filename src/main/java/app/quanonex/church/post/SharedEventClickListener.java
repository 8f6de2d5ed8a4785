/*
 * Forwards clicks on a shared event view to SharedEventView. Mode 0 treats the click as a tap on
 * the container, and any other mode treats it as a delete request.
 */
package app.quanonex.church.post;

import android.view.View;

public final class SharedEventClickListener implements View.OnClickListener {
    public final int mode;
    public final SharedEventView view;

    public SharedEventClickListener(SharedEventView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SharedEventView.onContainerClick(this.view, view);
                return;
            default:
                SharedEventView.onDeleteClick(this.view, view);
                return;
        }
    }
}
