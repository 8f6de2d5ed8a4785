/*
 * Routes a click on a charity row to one of three static handlers of the row view holder: 0
 * increases, 1 decreases, and any other value is a click on the row itself. The clicked view is
 * passed through unchanged.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

public final class CharityRowClickListener implements View.OnClickListener {
    // Selects which click handler of the row is called.
    public final int which;
    public final CharityRowViewHolder holder;

    public CharityRowClickListener(CharityRowViewHolder charityRowViewHolder, int which) {
        this.which = which;
        this.holder = charityRowViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched, so a which of 2 and a which of -1 both reach the row handler.
        switch (this.which) {
            case 0:
                CharityRowViewHolder.onIncreaseClick(this.holder, view);
                return;
            case 1:
                CharityRowViewHolder.onDecreaseClick(this.holder, view);
                return;
            default:
                CharityRowViewHolder.onRowClick(this.holder, view);
                return;
        }
    }
}
