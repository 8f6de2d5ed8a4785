package app.quanonex.church.signin.choosepassword;

import app.quanonex.church.model.PinFlow;
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController;

import kotlin.jvm.functions.Function1;

/**
 * Index 0 passes the flow and code to ChoosePasswordController. Any other index passes them to
 * ConfirmTwoStepsVerificationController, so one class serves both controllers.
 */
public final class ChoosePasswordFlowCallback implements Function1 {
    public final int caseIndex;
    public final PinFlow flow;

    public ChoosePasswordFlowCallback(PinFlow flow, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object confirmationCode) {
        switch (this.caseIndex) {
            case 0:
                return ChoosePasswordController.configurePinController(this.flow, confirmationCode);
            default:
                return ConfirmTwoStepsVerificationController.applyPinFlow(this.flow, confirmationCode);
        }
    }
}
