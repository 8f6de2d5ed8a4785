/*
 * Routes a long click on a charity row to the increase long click handler when which is 0, and to
 * the decrease handler for any other value.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

public final class CharityRowLongClickListener implements View.OnLongClickListener {
    // Selects which long click handler of the row is called.
    public final int which;
    public final CharityRowViewHolder holder;

    public CharityRowLongClickListener(CharityRowViewHolder charityRowViewHolder, int which) {
        this.which = which;
        this.holder = charityRowViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.which) {
            case 0:
                return CharityRowViewHolder.onIncreaseLongClick(this.holder, view);
            default:
                return CharityRowViewHolder.onDecreaseLongClick(this.holder, view);
        }
    }
}
