/*
 * Supplies the two-step confirmation view with its resend-code link for index 0; for any other
 * index it runs the resend action and yields Unit.
 */
package app.quanonex.church.twostepsverification.confirm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmTwoStepsVerificationCallback<R> implements Function0<R> {
    public final int caseIndex;
    public final ConfirmTwoStepsVerificationViewImpl view;

    public ConfirmTwoStepsVerificationCallback(ConfirmTwoStepsVerificationViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R invoke() {
        switch (this.caseIndex) {
            case 0:
                // Because the cast is unchecked, the R chosen by the caller must match the branch
                // its index selects.
                return (R) ConfirmTwoStepsVerificationViewImpl.createResendCodeLink(this.view);
            default:
                ConfirmTwoStepsVerificationViewImpl.resendCodeClicked(this.view);
                return (R) Unit.INSTANCE;
        }
    }
}
