/*
 * Handles the two birthday results of EditProfileViewImpl as a Function1 over Object. Kind 0 casts
 * the argument to a Joda LocalDate and reports it as picked, and other kinds cast it to a View and
 * report the birthday as cleared.
 */
package app.quanonex.church.user.editprofile;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

public final class EditProfileViewImplFunction implements Function1<Object, Unit>
{
    public final int kind;
    public final EditProfileViewImpl view;

    public EditProfileViewImplFunction(EditProfileViewImpl editProfileViewImpl, int kind) {
        this.kind = kind;
        this.view = editProfileViewImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // The cast follows the kind, so passing a View under kind 0 or a LocalDate under another
        // kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                EditProfileViewImpl.onBirthdayDatePicked(this.view, (LocalDate) obj);
                return Unit.INSTANCE;
            default:
                EditProfileViewImpl.onBirthdayCleared(this.view, (View) obj);
                return Unit.INSTANCE;
        }
    }
}
