/*
 * A no-argument callback on the forgot pin view that calls its navigate back handler when which is
 * 0 and its retry handler for any other value, returning Unit either way.
 */
package app.quanonex.church.main.giving.pin.forgot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForgotPinViewFunction implements Function0<Unit> {
    // Selects which callback of the view is called.
    public final int which;
    public final ForgotPinViewImpl view;

    public ForgotPinViewFunction(ForgotPinViewImpl forgotPinViewImpl, int which) {
        this.which = which;
        this.view = forgotPinViewImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Any which other than 0, such as 1 or 5, means retry.
        switch (this.which) {
            case 0:
                ForgotPinViewImpl.onNavigateBack(this.view);
                return Unit.INSTANCE;
            default:
                ForgotPinViewImpl.onRetry(this.view);
                return Unit.INSTANCE;
        }
    }
}
