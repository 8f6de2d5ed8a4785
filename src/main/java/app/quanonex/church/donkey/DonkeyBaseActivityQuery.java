package app.quanonex.church.donkey;

import kotlin.jvm.functions.Function0;

// Calls the DonkeyBaseActivity function selected by caseId.
public final class DonkeyBaseActivityQuery implements Function0 {
    public final int caseId;
    public final DonkeyBaseActivity activity;

    public DonkeyBaseActivityQuery(DonkeyBaseActivity donkeyBaseActivity, int i) {
        this.caseId = i;
        this.activity = donkeyBaseActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        // Cases 0 to 4 each map to one function, and every other caseId, including negatives,
        // calls p. A new function needs its own case before default.
        switch (i) {
            case 0:
                return DonkeyBaseActivity.A(this.activity);
            case 1:
                return DonkeyBaseActivity.q(this.activity);
            case 2:
                return DonkeyBaseActivity.x(this.activity);
            case 3:
                return DonkeyBaseActivity.o(this.activity);
            case 4:
                return DonkeyBaseActivity.v(this.activity);
            default:
                return DonkeyBaseActivity.p(this.activity);
        }
    }
}
