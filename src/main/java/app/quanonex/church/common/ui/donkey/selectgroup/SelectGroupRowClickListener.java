/*
 * Routes a row click to one of eight view-holder click handlers, chosen by an integer type fixed
 * at construction. Each handler receives the view the listener was built with along with the view
 * Android reports as clicked.
 */
package app.quanonex.church.common.ui.donkey.selectgroup;

import android.view.View;

import app.quanonex.church.common.ui.popupmenu.PopupMenuItemRowViewHolder;
import app.quanonex.church.events.EventRowViewHolder;
import app.quanonex.church.group.detail.AddGroupMembersRowViewHolder;
import app.quanonex.church.group.detail.GroupSettingRowViewHolder;
import app.quanonex.church.main.giving.charity.list.CharityRowViewHolder;
import app.quanonex.church.user.UserRowViewHolder;
import app.quanonex.church.user.detail.ProfileItemViewHolder;

public final class SelectGroupRowClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 through 6 each name one holder, and any other value, including
     * negative ones, falls to the profile item handler.
     */
    private final int type;
    /**
     * View captured at construction and passed as the first argument to whichever handler runs; it
     * need not be the same view that receives the click.
     */
    private final View view;

    public SelectGroupRowClickListener(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.type) {
            case 0: {
                SelectGroupRowViewHolder.handleClick(this.view, clickedView);
                return;
            }
            case 1: {
                PopupMenuItemRowViewHolder.handleClick(this.view, clickedView);
                return;
            }
            case 2: {
                EventRowViewHolder.handleClick(this.view, clickedView);
                return;
            }
            case 3: {
                AddGroupMembersRowViewHolder.handleClick(this.view, clickedView);
                return;
            }
            case 4: {
                GroupSettingRowViewHolder.handleClick(this.view, clickedView);
                return;
            }
            case 5: {
                CharityRowViewHolder.handleClick(this.view, clickedView);
                return;
            }
            case 6: {
                UserRowViewHolder.handleClick(this.view, clickedView);
                return;
            }
            // Catch-all: type 7, or any value outside 0 to 6 such as -1 or 42, ends up here, so an
            // unexpected type still runs the profile handler.
            default: {
                ProfileItemViewHolder.handleClick(this.view, clickedView);
                return;
            }
        }
    }
}
