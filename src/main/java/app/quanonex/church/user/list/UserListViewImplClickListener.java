/*
 * Dispatches clicks for UserListViewImpl: kind 0 goes to onSearchButtonClicked and every other
 * kind to onProfileButtonClicked, each with the clicked view.
 */
package app.quanonex.church.user.list;

import android.view.View;

public final class UserListViewImplClickListener implements View.OnClickListener
{
    public final int kind;
    public final UserListViewImpl listView;

    public UserListViewImplClickListener(UserListViewImpl userListViewImpl, int kind) {
        this.kind = kind;
        this.listView = userListViewImpl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 reaches search; all other values, negatives included, reach the profile
        // handler.
        switch (this.kind) {
            case 0:
                UserListViewImpl.onSearchButtonClicked(this.listView, view);
                return;
            default:
                UserListViewImpl.onProfileButtonClicked(this.listView, view);
                return;
        }
    }
}
