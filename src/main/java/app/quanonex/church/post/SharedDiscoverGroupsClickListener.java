/*
 * Routes a click on a shared discover-groups view to SharedDiscoverGroupsView, calling its delete
 * handler for mode 0 and its action button handler for every other mode, with the held view and
 * the clicked view.
 */
package app.quanonex.church.post;

import android.view.View;

public final class SharedDiscoverGroupsClickListener implements View.OnClickListener {
    public final int mode;
    public final SharedDiscoverGroupsView view;

    public SharedDiscoverGroupsClickListener(SharedDiscoverGroupsView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SharedDiscoverGroupsView.handleDeleteButtonClick(this.view, view);
                return;
            default:
                SharedDiscoverGroupsView.handleActionButtonClick(this.view, view);
                return;
        }
    }
}
