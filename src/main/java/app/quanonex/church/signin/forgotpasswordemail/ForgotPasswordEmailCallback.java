/*
 * Pairs two links on the forgot-password-email view with their click actions. Indices 0 and 1
 * build the send-again and choose-new-password links, while 2 and any other index run their click
 * handlers.
 */
package app.quanonex.church.signin.forgotpasswordemail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForgotPasswordEmailCallback<R> implements Function0<R> {
    public final int caseIndex;
    public final ForgotPasswordEmailViewImpl view;

    public ForgotPasswordEmailCallback(ForgotPasswordEmailViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R invoke() {
        switch (this.caseIndex) {
            case 0:
                return (R) ForgotPasswordEmailViewImpl.createSendForgotPasswordEmailAgainLink(this.view);
            case 1:
                return (R) ForgotPasswordEmailViewImpl.createChooseNewPasswordLink(this.view);
            case 2:
                // Action branches return Unit cast to R, so the expected R differs between the
                // link-building indices and the action indices.
                ForgotPasswordEmailViewImpl.onChooseNewPasswordClicked(this.view);
                return (R) Unit.INSTANCE;
            default:
                ForgotPasswordEmailViewImpl.onSendForgotPasswordEmailAgainClicked(this.view);
                return (R) Unit.INSTANCE;
        }
    }
}
