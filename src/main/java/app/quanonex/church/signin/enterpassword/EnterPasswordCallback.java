package app.quanonex.church.signin.enterpassword;

import kotlin.jvm.functions.Function0;

public final class EnterPasswordCallback implements Function0 {
    public final int caseIndex;
    public final EnterPasswordViewImpl view;

    public EnterPasswordCallback(EnterPasswordViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Index 0 builds the forgot-password link. Every other index runs the forgot-password
        // click handler.
        switch (this.caseIndex) {
            case 0:
                return EnterPasswordViewImpl.createForgotPasswordLink(this.view);
            default:
                return EnterPasswordViewImpl.forgotPasswordButtonClicked(this.view);
        }
    }
}
