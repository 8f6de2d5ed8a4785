package app.quanonex.church.main.giving.transaction.enteramount;

import kotlin.jvm.functions.Function0;

/**
 * Number pad key callbacks for the activity: 0 is backspace, 1 is the decimal separator, and any
 * other value is done.
 */
public final class EnterTransactionAmountSupplier implements Function0 {
    // Selects which callback of the activity is called.
    public final int which;
    public final EnterTransactionAmountActivity activity;

    public EnterTransactionAmountSupplier(EnterTransactionAmountActivity enterTransactionAmountActivity, int which) {
        this.which = which;
        this.activity = enterTransactionAmountActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return EnterTransactionAmountActivity.onNumberPadBackspace(this.activity);
            case 1:
                return EnterTransactionAmountActivity.onNumberPadDecimalSeparator(this.activity);
            default:
                return EnterTransactionAmountActivity.onNumberPadDone(this.activity);
        }
    }
}
