/*
 * Adapts Kotlin one-argument callbacks to static handlers, with the id choosing the handler and
 * the types that the owner and the argument are cast to. Ids 0 to 4 expect a
 * CreateOrEditEventViewActivity owner and receive a LocalTime, LocalDate or View; the default
 * expects a CreateOrEditEventController and an Integer. Every branch returns Unit.INSTANCE.
 */
package app.quanonex.church.main.calendar.createoredit;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public final class CreateOrEditEventFunction implements Function1<Object, Unit> {
    public final int id;
    /**
     * Typed as Object because the default branch needs a different owner class; an owner that does
     * not match the id throws ClassCastException on invoke.
     */
    public final Object owner;

    public CreateOrEditEventFunction(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.id) {
            case 0:
                CreateOrEditEventViewActivity.onStartTimeSet((CreateOrEditEventViewActivity) this.owner, (LocalTime) obj);
                return Unit.INSTANCE;
            case 1:
                CreateOrEditEventViewActivity.onEndTimeSet((CreateOrEditEventViewActivity) this.owner, (LocalTime) obj);
                return Unit.INSTANCE;
            case 2:
                CreateOrEditEventViewActivity.onStartDateSet((CreateOrEditEventViewActivity) this.owner, (LocalDate) obj);
                return Unit.INSTANCE;
            case 3:
                CreateOrEditEventViewActivity.onEndDateSet((CreateOrEditEventViewActivity) this.owner, (LocalDate) obj);
                return Unit.INSTANCE;
            case 4:
                CreateOrEditEventViewActivity.onFirstLayoutDone((CreateOrEditEventViewActivity) this.owner, (View) obj);
                return Unit.INSTANCE;
            default:
                CreateOrEditEventController.onUploadProgressUpdated((CreateOrEditEventController) this.owner, ((Integer) obj).intValue());
                return Unit.INSTANCE;
        }
    }
}
