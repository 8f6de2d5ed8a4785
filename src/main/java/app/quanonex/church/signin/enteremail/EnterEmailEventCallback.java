/*
 * Handles two different two-argument events for the enter-email view in one class, where the index
 * decides how the untyped arguments are read.
 */
package app.quanonex.church.signin.enteremail;

import android.view.KeyEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EnterEmailEventCallback implements Function2<Object, Object, Unit> {
    public final int caseIndex;
    public final EnterEmailViewImpl view;

    public EnterEmailEventCallback(EnterEmailViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Unit invoke(Object v, Object hasFocus) {
        switch (this.caseIndex) {
            // Index 0 reads the pair as a focus change: the View and a Boolean focus flag.
            case 0:
                View view2 = (View) v;
                boolean booleanValue = ((Boolean) hasFocus).booleanValue();
                EnterEmailViewImpl.handleEmailFocusChange(this.view, view2, booleanValue);
                return Unit.INSTANCE;
            default:
                // Any other index reads the same slots as an editor action: an Integer action id
                // and a KeyEvent.
                int intValue = ((Integer) v).intValue();
                KeyEvent keyEvent = (KeyEvent) hasFocus;
                EnterEmailViewImpl.handleEditorAction(this.view, intValue, keyEvent);
                return Unit.INSTANCE;
        }
    }
}
