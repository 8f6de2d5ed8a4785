/*
 * A one-argument callback for the repeat pin view. With which 0 it casts the argument to a String
 * and reports it as the changed pin. With any other value it casts the argument to a View and
 * reports a back click.
 */
package app.quanonex.church.main.giving.pin.repeat;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RepeatPinViewFunction implements Function1<Object, Unit> {
    // Selects which callback of the view is called.
    public final int which;
    public final RepeatPinViewImpl view;

    public RepeatPinViewFunction(RepeatPinViewImpl repeatPinViewImpl, int which) {
        this.which = which;
        this.view = repeatPinViewImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // The cast throws ClassCastException when the argument does not match which, for example a
        // String passed with which 1.
        switch (this.which) {
            case 0:
                RepeatPinViewImpl.onPinChanged(this.view, (String) obj);
                return Unit.INSTANCE;
            default:
                RepeatPinViewImpl.onBackClick(this.view, (View) obj);
                return Unit.INSTANCE;
        }
    }
}
