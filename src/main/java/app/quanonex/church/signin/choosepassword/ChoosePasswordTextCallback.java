/*
 * Forwards changed text to the choose-password view: index 0 goes to the repeat-password field and
 * any other index goes to the confirmation-code field.
 */
package app.quanonex.church.signin.choosepassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChoosePasswordTextCallback implements Function1<Object, Unit> {
    public final int caseIndex;
    public final ChoosePasswordViewImpl view;

    public ChoosePasswordTextCallback(ChoosePasswordViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Unit invoke(Object text) {
        switch (this.caseIndex) {
            case 0:
                // The argument is cast to String, so anything else passed in throws
                // ClassCastException; null passes the cast unchanged.
                ChoosePasswordViewImpl.onRepeatPasswordTextChanged(this.view, (String) text);
                return Unit.INSTANCE;
            default:
                ChoosePasswordViewImpl.onConfirmationCodeTextChanged(this.view, (String) text);
                return Unit.INSTANCE;
        }
    }
}
