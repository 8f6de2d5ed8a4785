/*
 * A one-argument callback that passes its argument to one of two static PinController handlers:
 * the forgot pin handler when which is 0, and the repeat pin handler otherwise.
 */
package app.quanonex.church.main.giving.pin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PinControllerFunction implements Function1<Object, Unit> {
    // Selects which callback of the controller is called.
    public final int which;
    public final PinController controller;

    public PinControllerFunction(PinController pinController, int which) {
        this.which = which;
        this.controller = pinController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // No cast is made here, so the argument reaches the handler as an Object and any type
        // check is left to the handler.
        switch (this.which) {
            case 0:
                PinController.onForgotPinControllerCreated(this.controller, obj);
                return Unit.INSTANCE;
            default:
                PinController.onRepeatPinControllerCreated(this.controller, obj);
                return Unit.INSTANCE;
        }
    }
}
