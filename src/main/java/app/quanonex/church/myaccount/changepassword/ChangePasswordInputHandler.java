/*
 * Forwards a changed text value from one of three password fields to ChangePasswordViewImpl. The
 * construction-time mode chooses whether the value is the current, the new or the repeated
 * password.
 */
package app.quanonex.church.myaccount.changepassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChangePasswordInputHandler implements Function1<Object, Unit> {
    public final int mode;
    public final ChangePasswordViewImpl view;

    public ChangePasswordInputHandler(ChangePasswordViewImpl view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // The argument is cast to String, so a non-String value throws ClassCastException while
        // null passes the cast; any mode other than 0 or 1 goes to the repeat-password handler.
        switch (this.mode) {
            case 0:
                ChangePasswordViewImpl.forwardCurrentPasswordChanged(this.view, (String) obj);
                return Unit.INSTANCE;
            case 1:
                ChangePasswordViewImpl.forwardNewPasswordChanged(this.view, (String) obj);
                return Unit.INSTANCE;
            default:
                ChangePasswordViewImpl.forwardRepeatPasswordChanged(this.view, (String) obj);
                return Unit.INSTANCE;
        }
    }
}
