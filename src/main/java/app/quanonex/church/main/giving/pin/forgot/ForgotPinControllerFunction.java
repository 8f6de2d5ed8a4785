/*
 * A one-argument callback that hands its argument to ForgotPinController: to the pin controller
 * handler when which is 0, and to the enter password controller handler for any other value. The
 * argument is passed as an Object with no cast, and the result is always Unit.
 */
package app.quanonex.church.main.giving.pin.forgot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForgotPinControllerFunction implements Function1<Object, Unit> {
    // Selects which callback of the controller is called.
    public final int which;
    public final ForgotPinController controller;

    public ForgotPinControllerFunction(ForgotPinController forgotPinController, int which) {
        this.which = which;
        this.controller = forgotPinController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.which) {
            case 0:
                ForgotPinController.onPinControllerCreated(this.controller, obj);
                return Unit.INSTANCE;
            default:
                ForgotPinController.onEnterPasswordControllerCreated(this.controller, obj);
                return Unit.INSTANCE;
        }
    }
}
