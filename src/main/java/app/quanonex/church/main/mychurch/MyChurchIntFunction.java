package app.quanonex.church.main.mychurch;

import kotlin.jvm.functions.Function1;

/** Position-based callback into the view, chosen by index. */
public final class MyChurchIntFunction implements Function1 {
    public final int index;
    public final MyChurchViewImpl view;

    public MyChurchIntFunction(MyChurchViewImpl myChurchViewImpl, int i) {
        this.index = i;
        this.view = myChurchViewImpl;
    }

    @Override
    public final Object invoke(Object object) {
        // Unboxing runs before dispatch. A null argument throws NullPointerException and a
        // non-Integer throws ClassCastException, whatever the index.
        int intValue = ((Integer) object).intValue();
        switch (this.index) {
            case 0:
                return MyChurchViewImpl.callViewModelSelected$lambda$1(this.view, intValue);
            default:
                return MyChurchViewImpl.callGroupTitleSelected$lambda$2(this.view, intValue);
        }
    }
}
