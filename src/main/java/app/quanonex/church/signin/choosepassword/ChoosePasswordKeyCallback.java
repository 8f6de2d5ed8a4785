package app.quanonex.church.signin.choosepassword;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function2;

public final class ChoosePasswordKeyCallback implements Function2 {
    public final int caseIndex;
    public final ChoosePasswordViewImpl view;

    public ChoosePasswordKeyCallback(ChoosePasswordViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Object invoke(Object actionId, Object event) {
        // Both arguments are unboxed and cast before the switch, so a null or non-Integer actionId
        // fails in either branch. Index 0 is repeat-password and the others are confirmation code.
        int i = this.caseIndex;
        int intValue = ((Integer) actionId).intValue();
        KeyEvent keyEvent = (KeyEvent) event;
        switch (i) {
            case 0:
                return ChoosePasswordViewImpl.onRepeatPasswordEditorAction(this.view, intValue, keyEvent);
            default:
                return ChoosePasswordViewImpl.onConfirmationCodeEditorAction(this.view, intValue, keyEvent);
        }
    }
}
