package app.quanonex.church.main.calendar.createoredit;

import android.view.View;

import b7.x_2;

import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * One Function1 for two owner types. Ids 0 to 4 cast the owner to CreateOrEditEventViewActivity,
 * and any other id casts it to CreateOrEditEventController. An id paired with the wrong owner
 * throws ClassCastException when invoked.
 */
public final class CreateOrEditEventFunction implements Function1 {
    public final int id;
    public final x_2 owner;

    public CreateOrEditEventFunction(x_2 owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // The argument must be a LocalTime for ids 0 and 1, a LocalDate for 2 and 3, and a
                // View for 4.
                return CreateOrEditEventViewActivity.onStartTimeSet((CreateOrEditEventViewActivity) this.owner, (LocalTime) obj);
            case 1:
                return CreateOrEditEventViewActivity.onEndTimeSet((CreateOrEditEventViewActivity) this.owner, (LocalTime) obj);
            case 2:
                return CreateOrEditEventViewActivity.onStartDateSet((CreateOrEditEventViewActivity) this.owner, (LocalDate) obj);
            case 3:
                return CreateOrEditEventViewActivity.onEndDateSet((CreateOrEditEventViewActivity) this.owner, (LocalDate) obj);
            case 4:
                return CreateOrEditEventViewActivity.onDateRangeClick((CreateOrEditEventViewActivity) this.owner, (View) obj);
            default:
                // Unboxing throws NullPointerException if the argument is null.
                return CreateOrEditEventController$createOrEditEventIfPossible$1.invoke$lambda$0((CreateOrEditEventController) this.owner, ((Integer) obj).intValue());
        }
    }
}
