/*
 * A runnable that makes one repeat step on the row view holder, increasing when which is 0 and
 * decreasing for any other value.
 */
package app.quanonex.church.main.giving.charity.list;

public final class CharityRowRunnable implements Runnable {
    // Selects whether the amount is repeatedly increased or decreased.
    public final int which;
    public final CharityRowViewHolder holder;

    public CharityRowRunnable(CharityRowViewHolder charityRowViewHolder, int which) {
        this.which = which;
        this.holder = charityRowViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each run makes a single call and posts nothing itself, so how often it repeats is
        // decided wherever it is posted.
        switch (this.which) {
            case 0:
                CharityRowViewHolder.repeatIncrease(this.holder);
                return;
            default:
                CharityRowViewHolder.repeatDecrease(this.holder);
                return;
        }
    }
}
