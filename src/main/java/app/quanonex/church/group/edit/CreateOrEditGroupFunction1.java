/*
 * Serves as a single-argument callback for both CreateOrEditGroupActivity text changes and
 * CreateOrEditGroupController update failures. The host is held as a CoroutineScope and cast to
 * the concrete type for each selector.
 */
package app.quanonex.church.group.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class CreateOrEditGroupFunction1 implements Function1<Object, Unit> {
    // Picks which callback this instance forwards to; the host is cast to the matching type.
    public final int selector;
    /**
     * Must be a CreateOrEditGroupActivity for selectors 0 and 1 and a CreateOrEditGroupController
     * otherwise. A mismatch throws ClassCastException on invoke.
     */
    public final CoroutineScope host;

    public CreateOrEditGroupFunction1(CoroutineScope host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final Unit invoke(Object object) {
        switch (selector) {
            case 0: {
                // For selectors 0 and 1 the argument must be a String, either the new name text or
                // the new description text.
                CreateOrEditGroupActivity.onNameTextChanged((CreateOrEditGroupActivity)this.host, (String)object);
                return Unit.INSTANCE;
            }
            case 1: {
                CreateOrEditGroupActivity.onDescriptionTextChanged((CreateOrEditGroupActivity)this.host, (String)object);
                return Unit.INSTANCE;
            }
        }
        // Reached for any selector other than 0 or 1, and here the argument must be an Exception.
        CreateOrEditGroupController.onUpdateFailed((CreateOrEditGroupController)this.host, (Exception)object);
        return Unit.INSTANCE;
    }
}
