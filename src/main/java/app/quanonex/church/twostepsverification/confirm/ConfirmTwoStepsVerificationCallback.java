package app.quanonex.church.twostepsverification.confirm;

import kotlin.jvm.functions.Function0;

public final class ConfirmTwoStepsVerificationCallback implements Function0 {
    public final int caseIndex;
    public final ConfirmTwoStepsVerificationViewImpl view;

    public ConfirmTwoStepsVerificationCallback(ConfirmTwoStepsVerificationViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Index 0 builds the resend-code link and every other index runs the resend click handler.
        // Both receive the same view.
        switch (this.caseIndex) {
            case 0:
                return ConfirmTwoStepsVerificationViewImpl.createResendCodeLink(this.view);
            default:
                return ConfirmTwoStepsVerificationViewImpl.resendCodeClicked(this.view);
        }
    }
}
