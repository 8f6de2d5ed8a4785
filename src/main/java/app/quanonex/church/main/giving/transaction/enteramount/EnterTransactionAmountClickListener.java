/*
 * Routes a click on the enter amount screen to the activity: which 0 goes to the payment method
 * selector handler and any other value to the continue handler, each receiving the activity and
 * the clicked view.
 */
package app.quanonex.church.main.giving.transaction.enteramount;

import android.view.View;

public final class EnterTransactionAmountClickListener implements View.OnClickListener {
    // Selects which click handler of the activity is called.
    public final int which;
    public final EnterTransactionAmountActivity activity;

    public EnterTransactionAmountClickListener(EnterTransactionAmountActivity enterTransactionAmountActivity, int which) {
        this.which = which;
        this.activity = enterTransactionAmountActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched, so any nonzero which, not just 1, is treated as continue.
        switch (this.which) {
            case 0:
                EnterTransactionAmountActivity.onPaymentMethodSelectorClick(this.activity, view);
                return;
            default:
                EnterTransactionAmountActivity.onContinueClick(this.activity, view);
                return;
        }
    }
}
