/*
 * Passes a single untyped argument to the enter-email view, and its meaning depends on the index
 * fixed at construction.
 */
package app.quanonex.church.signin.enteremail;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EnterEmailInputCallback implements Function1<Object, Unit> {
    public final int caseIndex;
    public final EnterEmailViewImpl view;

    public EnterEmailInputCallback(EnterEmailViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Unit invoke(Object email) {
        // Index 0 treats the argument as the typed email String, while other indices treat it as
        // the clicked end-icon View, so the argument type must match the index.
        switch (this.caseIndex) {
            case 0:
                EnterEmailViewImpl.handleEmailAddressChange(this.view, (String) email);
                return Unit.INSTANCE;
            default:
                EnterEmailViewImpl.handleEndIconClick(this.view, (View) email);
                return Unit.INSTANCE;
        }
    }
}
