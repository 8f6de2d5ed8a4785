/*
 * Forwards clicks on the giving screen to one of eleven static handlers of GivingViewImpl, chosen
 * by the id fixed at construction, passing the clicked view along. Each instance serves a single
 * button; several instances with different ids share one GivingViewImpl.
 */
package app.quanonex.church.main.giving;

import android.view.View;

public final class GivingViewClickListener implements View.OnClickListener {
    /**
     * Set once and read on each click.
     */
    public final int id;
    public final GivingViewImpl givingView;

    public GivingViewClickListener(GivingViewImpl givingViewImpl, int id) {
        this.id = id;
        this.givingView = givingViewImpl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                GivingViewImpl.onScrollToCharitiesClick(this.givingView, view);
                return;
            case 1:
                GivingViewImpl.onGivingHistoryClick(this.givingView, view);
                return;
            case 2:
                GivingViewImpl.onShareClick(this.givingView, view);
                return;
            case 3:
                GivingViewImpl.onCreateFundraiserClick(this.givingView, view);
                return;
            case 4:
                GivingViewImpl.onGiveOnceClick(this.givingView, view);
                return;
            case 5:
                GivingViewImpl.onRecurringDonateClick(this.givingView, view);
                return;
            case 6:
                GivingViewImpl.onSingleDonateClick(this.givingView, view);
                return;
            case 7:
                GivingViewImpl.onDonateOptionsOverlayClick(this.givingView, view);
                return;
            case 8:
                GivingViewImpl.onDonateClick(this.givingView, view);
                return;
            case 9:
                GivingViewImpl.onEditFundraiserClick(this.givingView, view);
                return;
            // Stop fundraiser is the fall-through for 10 and every unmatched id, so a wrong id
            // calls the stop-fundraiser handler without an error; a new id needs its own case
            // above.
            default:
                GivingViewImpl.onStopFundraiserClick(this.givingView, view);
                return;
        }
    }
}
