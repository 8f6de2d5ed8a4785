/*
 * Forwards an ActivityResult from a registered launcher to a static handler on
 * CreateOrEditEventViewActivity, picked by the id fixed at construction.
 */
package app.quanonex.church.main.calendar.createoredit;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hands results to the activity: 0 for the place search, 1 for the recurrence page, and any other
 * id for the promote page.
 */
public final class CreateOrEditEventResultConsumer implements ActivityResultCallback<ActivityResult> {
    public final int id;
    public final CreateOrEditEventViewActivity activity;

    public CreateOrEditEventResultConsumer(CreateOrEditEventViewActivity createOrEditEventViewActivity, int id) {
        this.id = id;
        this.activity = createOrEditEventViewActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        switch (this.id) {
            case 0:
                CreateOrEditEventViewActivity.onLocationSearchResult(this.activity, obj);
                return;
            case 1:
                CreateOrEditEventViewActivity.onStandardRecurrenceResult(this.activity, obj);
                return;
            // Not limited to id 2: any unmatched id, including a negative one, reaches the promote
            // handler, and the result is passed as delivered, whatever its result code.
            default:
                CreateOrEditEventViewActivity.onPromoteResult(this.activity, obj);
                return;
        }
    }
}
