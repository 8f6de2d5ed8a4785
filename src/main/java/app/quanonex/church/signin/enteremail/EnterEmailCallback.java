package app.quanonex.church.signin.enteremail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EnterEmailCallback implements Function1<Object, Unit> {
    public final int caseIndex;
    public final EnterEmailController controller;

    public EnterEmailCallback(EnterEmailController controller, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
    }

    @Override
    public final Unit invoke(Object controller) {
        // Hands the email to the controller of one of three pages: 0 is confirm-account, 1 is
        // enter-password, and anything else is choose-password. The controller is passed on uncast.
        switch (this.caseIndex) {
            case 0:
                EnterEmailController.setConfirmAccountEmail(this.controller, controller);
                return Unit.INSTANCE;
            case 1:
                EnterEmailController.setEnterPasswordEmail(this.controller, controller);
                return Unit.INSTANCE;
            default:
                EnterEmailController.setChoosePasswordEmail(this.controller, controller);
                return Unit.INSTANCE;
        }
    }
}
