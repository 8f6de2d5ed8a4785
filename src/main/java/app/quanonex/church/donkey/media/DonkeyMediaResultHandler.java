package app.quanonex.church.donkey.media;

import android.net.Uri;

import d.a_2;
import d.b_2;

import java.util.List;

// Passes a result to the DonkeyMediaActivity handler selected by caseId.
public final class DonkeyMediaResultHandler implements b_2 {
    public final int caseId;
    public final DonkeyMediaActivity activity;

    public DonkeyMediaResultHandler(DonkeyMediaActivity donkeyMediaActivity, int i) {
        this.caseId = i;
        this.activity = donkeyMediaActivity;
    }

    @Override
    public final void a(Object obj) {
        int i = this.caseId;
        DonkeyMediaActivity donkeyMediaActivity = this.activity;
        // The result type depends on caseId: a_2 for 0 and the default, List for 1, Uri for 2,
        // Boolean for 3. A result of the wrong type throws ClassCastException; a null passes the
        // cast.
        switch (i) {
            case 0:
                DonkeyMediaActivity.I(donkeyMediaActivity, (a_2) obj);
                return;
            case 1:
                DonkeyMediaActivity.C(donkeyMediaActivity, (List) obj);
                return;
            case 2:
                DonkeyMediaActivity.D(donkeyMediaActivity, (Uri) obj);
                return;
            case 3:
                DonkeyMediaActivity.E(donkeyMediaActivity, (Boolean) obj);
                return;
            default:
                DonkeyMediaActivity.G(donkeyMediaActivity, (a_2) obj);
                return;
        }
    }
}
