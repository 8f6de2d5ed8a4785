/*
 * A one-argument callback for the pin view. With which 0 the argument is the changed pin string,
 * and with any other value it is the view clicked to report a forgotten pin.
 */
package app.quanonex.church.main.giving.pin;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PinViewFunction implements Function1<Object, Unit> {
    // Selects which callback of the view is called.
    public final int which;
    public final PinViewImpl view;

    public PinViewFunction(PinViewImpl pinViewImpl, int which) {
        this.which = which;
        this.view = pinViewImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // If which and the argument's type do not match, the cast throws ClassCastException.
        switch (this.which) {
            case 0:
                PinViewImpl.onPinChanged(this.view, (String) obj);
                return Unit.INSTANCE;
            default:
                PinViewImpl.onForgotPinClick(this.view, (View) obj);
                return Unit.INSTANCE;
        }
    }
}
