package app.quanonex.church.discover;

import android.view.View;

// Forwards a click to the DiscoverViewImpl handler selected by caseId.
public final class DiscoverViewClickListener implements View.OnClickListener {
    public final int caseId;
    public final DiscoverViewImpl discoverView;

    public DiscoverViewClickListener(DiscoverViewImpl discoverViewImpl, int caseId) {
        this.caseId = caseId;
        this.discoverView = discoverViewImpl;
    }

    @Override
    public final void onClick(View view) {
        // Any caseId other than 0, 1 or 2, including negatives, falls through to the create group
        // handler, so a new handler needs its own case added before default.
        switch (this.caseId) {
            case 0:
                DiscoverViewImpl.onShareButtonClicked(this.discoverView, view);
                return;
            case 1:
                DiscoverViewImpl.onSearchButtonClicked(this.discoverView, view);
                return;
            case 2:
                DiscoverViewImpl.onProfileButtonClicked(this.discoverView, view);
                return;
            default:
                DiscoverViewImpl.onCreateGroupButtonClicked(this.discoverView, view);
                return;
        }
    }
}
