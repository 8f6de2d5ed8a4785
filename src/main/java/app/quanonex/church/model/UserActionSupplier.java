/*
 * Packages one of four contact actions for a user as a no-argument Kotlin function. The mode fixed
 * at construction decides whether invoking it runs the phone, mobile, email or birthday handler in
 * UserKt, using the stored context and user.
 */
package app.quanonex.church.model;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserActionSupplier implements Function0 {
    public final Context context;
    public final int mode;
    public final User user;

    /**
     * This constructor fixes mode 2, so invoking the result runs the email handler.
     */
    public UserActionSupplier(Context context, User user) {
        this.mode = 2;
        this.context = context;
        this.user = user;
    }

    public UserActionSupplier(User user, Context context, int mode) {
        this.mode = mode;
        this.user = user;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                UserKt.onPhoneClick(this.context, this.user);
                break;
            case 1:
                UserKt.onMobileClick(this.context, this.user);
                break;
            case 2:
                UserKt.onEmailClick(this.context, this.user);
                break;
            // Any mode other than 0, 1 or 2, such as 3 or -1, runs the birthday handler.
            default:
                UserKt.onBirthdayClick(this.context, this.user);
                break;
        }
        return Unit.INSTANCE;
    }
}
