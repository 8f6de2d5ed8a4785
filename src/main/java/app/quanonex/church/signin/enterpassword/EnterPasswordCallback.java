/*
 * Gives the enter-password view either its forgot-password link (index 0) or the action run when
 * that link is clicked (any other index).
 */
package app.quanonex.church.signin.enterpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnterPasswordCallback<R> implements Function0<R> {
    public final int caseIndex;
    public final EnterPasswordViewImpl view;

    public EnterPasswordCallback(EnterPasswordViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R invoke() {
        switch (this.caseIndex) {
            case 0:
                // Only this branch returns a built value; the other returns Unit, so R must fit
                // the index.
                return (R) EnterPasswordViewImpl.createForgotPasswordLink(this.view);
            default:
                EnterPasswordViewImpl.forgotPasswordButtonClicked(this.view);
                return (R) Unit.INSTANCE;
        }
    }
}
