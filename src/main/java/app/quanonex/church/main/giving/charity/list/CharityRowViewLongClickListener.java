/*
 * Routes a long click to a static handler chosen by which. 0 and 1 go to the name and description
 * handlers of the row view holder, and any other value goes to the item handler of the profile
 * item view holder. Each handler gets the captured view and the long-clicked view, and its boolean
 * is returned unchanged.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

import app.quanonex.church.user.detail.ProfileItemViewHolder;

public final class CharityRowViewLongClickListener implements View.OnLongClickListener {
    // Selects which long click handler is called.
    public final int which;
    public final View view;

    public CharityRowViewLongClickListener(View view, int which) {
        this.which = which;
        this.view = view;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View longClickedView) {
        switch (this.which) {
            case 0:
                return CharityRowViewHolder.onNameLongClick(this.view, longClickedView);
            case 1:
                return CharityRowViewHolder.onDescriptionLongClick(this.view, longClickedView);
            default:
                return ProfileItemViewHolder.onItemLongClick(this.view, longClickedView);
        }
    }
}
