package app.quanonex.church.main.calendar.createoredit;

import kotlin.jvm.functions.Function0;

/**
 * Builds the finish menu button (id 0) or the group list (any other id) of the activity when it is
 * invoked, not at construction.
 */
public final class CreateOrEditEventSupplier implements Function0<Object> {
    public final int id;
    public final CreateOrEditEventViewActivity activity;

    public CreateOrEditEventSupplier(CreateOrEditEventViewActivity createOrEditEventViewActivity, int id) {
        this.id = id;
        this.activity = createOrEditEventViewActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return CreateOrEditEventViewActivity.createFinishMenuButton(this.activity);
            default:
                return CreateOrEditEventViewActivity.createSelectGroupListView(this.activity);
        }
    }
}
