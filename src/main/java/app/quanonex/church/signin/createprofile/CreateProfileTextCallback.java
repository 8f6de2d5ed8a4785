/*
 * Forwards edited name text to the create-profile view, using the first-name handler for index 0
 * and the last-name handler for every other index.
 */
package app.quanonex.church.signin.createprofile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CreateProfileTextCallback implements Function1<Object, Unit> {
    public final int caseIndex;
    public final CreateProfileViewImpl view;

    public CreateProfileTextCallback(CreateProfileViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Unit invoke(Object text) {
        switch (this.caseIndex) {
            case 0:
                // The untyped argument is cast to String before the call, so a non-String value
                // throws ClassCastException.
                CreateProfileViewImpl.handleFirstNameChanged(this.view, (String) text);
                return Unit.INSTANCE;
            default:
                CreateProfileViewImpl.handleLastNameChanged(this.view, (String) text);
                return Unit.INSTANCE;
        }
    }
}
