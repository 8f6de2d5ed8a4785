package app.quanonex.church.main.calendar.createoredit;

/**
 * Hands results to the activity: 0 for create, 1 for edit, and any other id for the photo. The
 * argument is cast to d.a_2 for every id.
 */
public final class CreateOrEditEventResultConsumer implements d.b_2 {
    public final int id;
    public final CreateOrEditEventViewActivity activity;

    public CreateOrEditEventResultConsumer(CreateOrEditEventViewActivity createOrEditEventViewActivity, int id) {
        this.id = id;
        this.activity = createOrEditEventViewActivity;
    }

    @Override // d.b_2
    public final void a(Object obj) {
        switch (this.id) {
            case 0:
                CreateOrEditEventViewActivity.onCreateResult(this.activity, (d.a_2) obj);
                return;
            case 1:
                CreateOrEditEventViewActivity.onEditResult(this.activity, (d.a_2) obj);
                return;
            default:
                CreateOrEditEventViewActivity.onPhotoResult(this.activity, (d.a_2) obj);
                return;
        }
    }
}
