package app.quanonex.church.main.mychurch;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** List-based callback into the view, chosen by index. */
public final class MyChurchListSupplier implements Function0 {
    public final int index;
    public final MyChurchViewImpl view;
    public final List list;

    public MyChurchListSupplier(MyChurchViewImpl myChurchViewImpl, List list, int i) {
        this.index = i;
        this.view = myChurchViewImpl;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        // The captured list is handed over as is. Index 0 replaces the view models with it, and
        // any other index reports event attendances from it.
        switch (this.index) {
            case 0:
                return MyChurchViewImpl.callReplaceViewModels$lambda$37(this.view, this.list);
            default:
                return MyChurchViewImpl.callEventAttendancesUpdated$lambda$66(this.view, this.list);
        }
    }
}
