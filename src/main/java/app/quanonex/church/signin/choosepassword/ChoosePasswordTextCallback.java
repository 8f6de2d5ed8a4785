package app.quanonex.church.signin.choosepassword;

import kotlin.jvm.functions.Function1;

public final class ChoosePasswordTextCallback implements Function1 {
    public final int caseIndex;
    public final ChoosePasswordViewImpl view;

    public ChoosePasswordTextCallback(ChoosePasswordViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Object invoke(Object text) {
        // Both branches cast the argument to String, so a non-String value throws
        // ClassCastException. Index 0 is repeat-password and the others are confirmation code.
        switch (this.caseIndex) {
            case 0:
                return ChoosePasswordViewImpl.onRepeatPasswordTextChanged(this.view, (String) text);
            default:
                return ChoosePasswordViewImpl.onConfirmationCodeTextChanged(this.view, (String) text);
        }
    }
}
