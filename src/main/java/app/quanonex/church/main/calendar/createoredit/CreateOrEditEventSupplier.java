package app.quanonex.church.main.calendar.createoredit;

import kotlin.jvm.functions.Function0;

/**
 * Reads event data (id 0) or event media (any other id) from the activity each time it is invoked,
 * not at construction.
 */
public final class CreateOrEditEventSupplier implements Function0 {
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
                return CreateOrEditEventViewActivity.getEventData(this.activity);
            default:
                return CreateOrEditEventViewActivity.getEventMedia(this.activity);
        }
    }
}
