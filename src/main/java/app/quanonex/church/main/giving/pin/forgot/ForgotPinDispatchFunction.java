/*
 * A one-argument callback that sets up two-step verification on a controller chosen by which:
 * ForgotPinController for 0 and EnterPasswordController for any other value. Both static methods
 * take the same arguments in the same order: the first string, the controller, the MFA method, the
 * second string and the callback argument.
 */
package app.quanonex.church.main.giving.pin.forgot;

import app.quanonex.church.donkey.DonkeyController;
import app.quanonex.church.model.MFAMethod;
import app.quanonex.church.signin.enterpassword.EnterPasswordController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForgotPinDispatchFunction implements Function1<Object, Unit> {
    // Selects which controller handles the result.
    public final int which;
    public final String firstValue;
    /**
     * The controller is stored as a DonkeyController and cast in the chosen case, so which must
     * match its real class or the cast throws ClassCastException.
     */
    public final DonkeyController controller;
    public final MFAMethod mfaMethod;
    public final String secondValue;

    public ForgotPinDispatchFunction(String str, DonkeyController donkeyController, MFAMethod mFAMethod, String str2, int which) {
        this.which = which;
        this.firstValue = str;
        this.controller = donkeyController;
        this.mfaMethod = mFAMethod;
        this.secondValue = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.which) {
            case 0:
                ForgotPinController.configureConfirmTwoStepsVerification(this.firstValue, (ForgotPinController) this.controller, this.mfaMethod, this.secondValue, obj);
                return Unit.INSTANCE;
            default:
                EnterPasswordController.configureEnterPasswordTwoStepsVerification(this.firstValue, (EnterPasswordController) this.controller, this.mfaMethod, this.secondValue, obj);
                return Unit.INSTANCE;
        }
    }
}
