package app.quanonex.church.signin.confirmaccount;

import kotlin.jvm.functions.Function0;

public final class ConfirmAccountCallback implements Function0 {
    public final int caseIndex;
    public final ConfirmAccountViewImpl view;

    public ConfirmAccountCallback(ConfirmAccountViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 run the click handlers and 2 and 3 build the matching links. Any index
        // above 2 builds the wrong-email link.
        switch (this.caseIndex) {
            case 0:
                return ConfirmAccountViewImpl.handleSendAgainLinkClicked(this.view);
            case 1:
                return ConfirmAccountViewImpl.handleWrongEmailLinkClicked(this.view);
            case 2:
                return ConfirmAccountViewImpl.createSendAgainLink(this.view);
            default:
                return ConfirmAccountViewImpl.createWrongEmailLink(this.view);
        }
    }
}
