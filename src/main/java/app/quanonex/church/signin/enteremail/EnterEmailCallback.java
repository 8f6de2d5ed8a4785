package app.quanonex.church.signin.enteremail;

import kotlin.jvm.functions.Function1;

public final class EnterEmailCallback implements Function1 {
    public final int caseIndex;
    public final EnterEmailController controller;

    public EnterEmailCallback(EnterEmailController controller, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object email) {
        // Sends the email to one of three setters: 0 is confirm-account, 1 is enter-password, and
        // anything else is choose-password. The email is passed on uncast.
        switch (this.caseIndex) {
            case 0:
                return EnterEmailController.setConfirmAccountEmail(this.controller, email);
            case 1:
                return EnterEmailController.setEnterPasswordEmail(this.controller, email);
            default:
                return EnterEmailController.setChoosePasswordEmail(this.controller, email);
        }
    }
}
