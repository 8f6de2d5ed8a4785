package app.quanonex.church.main.giving.transaction.enteramount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks of the activity: 0 follows a layout change of the amount field, 1 a layout pass of the
 * content, and any other value is the done action of the amount field.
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
                EnterTransactionAmountActivity.onAmountTextFieldLayoutChanged(this.activity);
                return Unit.INSTANCE;
            case 1:
                EnterTransactionAmountActivity.onContentLayoutChanged(this.activity);
                return Unit.INSTANCE;
            default:
                EnterTransactionAmountActivity.onNumberPadDone(this.activity);
                return Unit.INSTANCE;
        }
    }
}
