/*
 * Routes a view click to one of six static click handlers on GroupDetailActivity, chosen by the
 * selector fixed at construction, passing along the bound activity and the clicked view.
 */
package app.quanonex.church.group.detail;

import android.view.View;

public final class GroupDetailClickListener implements View.OnClickListener {
    // Picks which activity click handler this instance forwards to.
    public final int selector;
    /**
     * This activity is passed first to every handler, and the clicked view is passed second.
     */
    public final GroupDetailActivity activity;

    public GroupDetailClickListener(GroupDetailActivity groupDetailActivity, int selector) {
        this.selector = selector;
        this.activity = groupDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int currentSelector = selector;
        View clickedView = view;
        // Selectors 0 to 4 map to fixed handlers. Any other value, including negatives, goes to
        // the leave-group handler, so every click calls some handler.
        switch (currentSelector) {
            case 0:  GroupDetailActivity.onDescriptionClick(activity, clickedView); break;
            case 1:  GroupDetailActivity.onAccessButtonClick(activity, clickedView); break;
            case 2:  GroupDetailActivity.onEditGroupButtonClick(activity, clickedView); break;
            case 3:  GroupDetailActivity.onShareButtonClick(activity, clickedView); break;
            case 4:  GroupDetailActivity.onMuteButtonClick(activity, clickedView); break;
            default: GroupDetailActivity.onLeaveGroupClick(activity, clickedView); break;
        }
    }
}
