/*
 * Adapts a two-argument callback, whose second argument is a Boolean, to
 * CreateOrEditGroupActivity, reading the first argument differently for each selector.
 */
package app.quanonex.church.group.edit;

import android.view.View;

import app.quanonex.church.model.GroupType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CreateOrEditGroupFunction2 implements Function2<Object, Boolean, Unit> {
    // Picks which activity callback this instance forwards to.
    public final int selector;
    public final CreateOrEditGroupActivity activity;

    public CreateOrEditGroupFunction2(CreateOrEditGroupActivity createOrEditGroupActivity, int selector) {
        this.selector = selector;
        this.activity = createOrEditGroupActivity;
    }

    @Override
    public final Unit invoke(Object object, Boolean object2) {
        // Selector 0 treats the first argument as a GroupType for admin-settings changes and
        // returns early. The empty default drops out of the switch.
        switch (selector) {
            case 0: {
                CreateOrEditGroupActivity.onGroupAdminSettingsChanged(activity, (GroupType)object, object2);
                return Unit.INSTANCE;
            }
            default: 
        }
        // Any non-zero selector lands here with the first argument cast to View. The Boolean is
        // passed through unchanged.
        CreateOrEditGroupActivity.onNameFocusChanged(activity, (View)object, object2);
        return Unit.INSTANCE;
    }
}
