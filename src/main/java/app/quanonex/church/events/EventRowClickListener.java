package app.quanonex.church.events;

import android.view.View;

import app.quanonex.church.group.MinimalGroup;

// Forwards a click to the EventRowViewHolder handler selected by caseId.
public final class EventRowClickListener implements View.OnClickListener {
    public final int caseId;
    public final EventRowViewHolder holder;
    public final MinimalGroup group;

    public EventRowClickListener(EventRowViewHolder eventRowViewHolder, MinimalGroup minimalGroup, int caseId) {
        this.caseId = caseId;
        this.holder = eventRowViewHolder;
        this.group = minimalGroup;
    }

    @Override
    public final void onClick(View view) {
        // Only caseId 0 handles a group image click; every other value a group name click. Both
        // get the same holder and group, which the constructor accepts without a null check.
        switch (this.caseId) {
            case 0:
                EventRowViewHolder.onGroupImageClick(this.holder, this.group, view);
                return;
            default:
                EventRowViewHolder.onGroupNameClick(this.holder, this.group, view);
                return;
        }
    }
}
