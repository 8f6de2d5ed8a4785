/*
 * Binds a MyChurchViewImpl and a list at construction. When invoked, it hands that same list to
 * replaceViewModels for index 0, or to updateEventAttendances for any other index.
 */
package app.quanonex.church.main.mychurch;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** List-based callback into the view, chosen by index. */
public final class MyChurchListSupplier implements Function0<Unit> {
    public final int index;
    public final MyChurchViewImpl view;
    /**
     * This is a raw List, so element types are not checked here; the chosen handler decides what
     * the entries must be.
     */
    public final List list;

    public MyChurchListSupplier(MyChurchViewImpl myChurchViewImpl, List list, int index) {
        this.index = index;
        this.view = myChurchViewImpl;
        this.list = list;
    }

    @Override
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                MyChurchViewImpl.replaceViewModels(this.view, this.list);
                return Unit.INSTANCE;
            default:
                MyChurchViewImpl.updateEventAttendances(this.view, this.list);
                return Unit.INSTANCE;
        }
    }
}
