/*
 * Serves the confirm-account view as both click handler and link factory. Indices 0 and 1 run the
 * send-again and wrong-email handlers and yield Unit, while 2 and any other index return what the
 * matching create method builds.
 */
package app.quanonex.church.signin.confirmaccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmAccountCallback<R> implements Function0<R> {
    public final int caseIndex;
    public final ConfirmAccountViewImpl view;

    public ConfirmAccountCallback(ConfirmAccountViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R invoke() {
        switch (this.caseIndex) {
            case 0:
                ConfirmAccountViewImpl.handleSendAgainLinkClicked(this.view);
                // R is unchecked here, so it must match what the chosen index returns.
                return (R) Unit.INSTANCE;
            case 1:
                ConfirmAccountViewImpl.handleWrongEmailLinkClicked(this.view);
                return (R) Unit.INSTANCE;
            case 2:
                return (R) ConfirmAccountViewImpl.createSendAgainLink(this.view);
            default:
                return (R) ConfirmAccountViewImpl.createWrongEmailLink(this.view);
        }
    }
}
