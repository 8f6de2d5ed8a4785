/*
 * Adapts a one-argument callback carrying a tab position to MyChurchViewImpl's tab handlers: index
 * 0 reports a selection, any other index a reselection.
 */
package app.quanonex.church.main.mychurch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Position-based callback into the view, chosen by index. */
public final class MyChurchIntFunction implements Function1<Object, Unit> {
    public final int index;
    public final MyChurchViewImpl view;

    public MyChurchIntFunction(MyChurchViewImpl myChurchViewImpl, int index) {
        this.index = index;
        this.view = myChurchViewImpl;
    }

    @Override
    public final Unit invoke(Object object) {
        // The argument must be a non-null Integer: null fails here with NullPointerException
        // during unboxing, and any other type fails with ClassCastException.
        int intValue = ((Integer) object).intValue();
        switch (this.index) {
            case 0:
                MyChurchViewImpl.onTabSelected(this.view, intValue);
                return Unit.INSTANCE;
            default:
                MyChurchViewImpl.onTabReselected(this.view, intValue);
                return Unit.INSTANCE;
        }
    }
}
