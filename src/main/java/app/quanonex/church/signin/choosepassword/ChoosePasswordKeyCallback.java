/*
 * Adapts an editor-action event, which arrives as two untyped arguments, into a typed call on the
 * choose-password view for either the repeat-password field or the confirmation-code field.
 */
package app.quanonex.church.signin.choosepassword;

import android.view.KeyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChoosePasswordKeyCallback implements Function2<Object, Object, Unit> {
    public final int caseIndex;
    public final ChoosePasswordViewImpl view;

    public ChoosePasswordKeyCallback(ChoosePasswordViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Unit invoke(Object actionId, Object event) {
        int i = this.caseIndex;
        // Both casts run before the switch, so a non-Integer action id or a non-KeyEvent second
        // argument throws ClassCastException whichever index is set.
        int intValue = ((Integer) actionId).intValue();
        KeyEvent keyEvent = (KeyEvent) event;
        switch (i) {
            case 0:
                ChoosePasswordViewImpl.onRepeatPasswordEditorAction(this.view, intValue, keyEvent);
                return Unit.INSTANCE;
            default:
                ChoosePasswordViewImpl.onConfirmationCodeEditorAction(this.view, intValue, keyEvent);
                return Unit.INSTANCE;
        }
    }
}
