package app.quanonex.church.main.giving.charity.list;

import android.view.View;

/**
 * Routes a click to one of two view holder handlers. A which of 0 goes to the profile button
 * handler.
 */
public final class CharityListPageClickListener implements View.OnClickListener {
    // Selects which click handler of the view holder is called.
    public final int which;
    public final CharityListPageViewHolder holder;

    public CharityListPageClickListener(CharityListPageViewHolder charityListPageViewHolder, int which) {
        this.which = which;
        this.holder = charityListPageViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any value other than 0, not just 1, goes to the top-up handler.
        switch (this.which) {
            case 0:
                CharityListPageViewHolder.onProfileButtonClick(this.holder, view);
                return;
            default:
                CharityListPageViewHolder.onTopUpBalanceClick(this.holder, view);
                return;
        }
    }
}
