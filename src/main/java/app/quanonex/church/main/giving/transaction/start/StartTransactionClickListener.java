/*
 * Routes a view click to one of four static handlers on StartTransactionActivity, passing the
 * activity captured at construction and the clicked view. The int given to the constructor picks
 * the handler and cannot change afterwards.
 */
package app.quanonex.church.main.giving.transaction.start;

import android.view.View;

/** Click listener that forwards to one of the activity's click handlers, chosen by index. */
public final class StartTransactionClickListener implements View.OnClickListener {
    public final int index;
    public final StartTransactionActivity activity;

    public StartTransactionClickListener(StartTransactionActivity startTransactionActivity, int index) {
        this.index = index;
        this.activity = startTransactionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                StartTransactionActivity.onTopUpBalanceAndGiveClicked(this.activity, view);
                return;
            case 1:
                StartTransactionActivity.onMoreInfoClicked(this.activity, view);
                return;
            case 2:
                StartTransactionActivity.onGiveOnceContainerClicked(this.activity, view);
                return;
            // Any index other than 0, 1 or 2, including negative ones, lands here, so index 3 and
            // index 99 both trigger the continue handler.
            default:
                StartTransactionActivity.onContinueClicked(this.activity, view);
                return;
        }
    }
}
