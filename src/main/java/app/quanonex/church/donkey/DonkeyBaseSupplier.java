package app.quanonex.church.donkey;

import app.quanonex.church.main.calendar.CalendarViewImpl;
import app.quanonex.church.main.mychurch.MyChurchViewImpl;
import app.quanonex.church.post.detail.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Calls the function selected by caseId; receiver's type depends on caseId.
public final class DonkeyBaseSupplier implements Function0 {
    public final int caseId;
    public final boolean flag;
    public final Object receiver;

    public DonkeyBaseSupplier(boolean z, DonkeyBaseActivity donkeyBaseActivity, int i) {
        this.caseId = i;
        this.flag = z;
        this.receiver = donkeyBaseActivity;
    }

    public DonkeyBaseSupplier(DonkeyBaseView donkeyBaseView, boolean z, int i) {
        this.caseId = i;
        this.receiver = donkeyBaseView;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        // The receiver is cast to the type each case expects, so a mismatched caseId and receiver
        // throws ClassCastException here, not at construction. Every case redraws its receiver,
        // animated when the flag is set.
        switch (this.caseId) {
            case 0:
                DonkeyBaseActivity.updateUIAction(this.flag, (DonkeyBaseActivity) this.receiver);
                return Unit.INSTANCE;
            case 1:
                ((CalendarViewImpl) this.receiver).updateUI(this.flag);
                return Unit.INSTANCE;
            case 2:
                ((MyChurchViewImpl) this.receiver).updateUI(this.flag);
                return Unit.INSTANCE;
            default:
                ((PostDetailActivity) this.receiver).updateUI(this.flag);
                return Unit.INSTANCE;
        }
    }
}
