/*
 * Applies a captured PinFlow to a controller handed in at call time, dispatching by index to
 * either the choose-password setup or the two-step confirmation setup.
 */
package app.quanonex.church.signin.choosepassword;

import app.quanonex.church.model.PinFlow;
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChoosePasswordFlowCallback implements Function1<Object, Unit> {
    public final int caseIndex;
    public final PinFlow flow;

    public ChoosePasswordFlowCallback(PinFlow flow, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flow = flow;
    }

    @Override
    public final Unit invoke(Object controller) {
        // The controller is forwarded as an untyped Object; index 0 goes to
        // ChoosePasswordController and all other values go to
        // ConfirmTwoStepsVerificationController.
        switch (this.caseIndex) {
            case 0:
                ChoosePasswordController.configurePinController(this.flow, controller);
                return Unit.INSTANCE;
            default:
                ConfirmTwoStepsVerificationController.applyPinFlow(this.flow, controller);
                return Unit.INSTANCE;
        }
    }
}
