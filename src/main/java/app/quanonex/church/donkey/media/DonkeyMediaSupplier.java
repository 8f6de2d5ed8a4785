package app.quanonex.church.donkey.media;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Passes the argument to the DonkeyMediaActivity function selected by caseId.
public final class DonkeyMediaSupplier implements Function1 {
    public final int caseId;
    public final DonkeyMediaActivity activity;

    public DonkeyMediaSupplier(DonkeyMediaActivity donkeyMediaActivity, int i) {
        this.caseId = i;
        this.activity = donkeyMediaActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // caseId 0 expects a String and calls into
        // DonkeyMediaActivity$navigateToTakePicturePageIfPossible$1; every other value expects a
        // List and calls H.
        switch (this.caseId) {
            case 0:
                return DonkeyMediaActivity$navigateToTakePicturePageIfPossible$1.a(this.activity, (String) obj);
            default:
                return DonkeyMediaActivity.H(this.activity, (List) obj);
        }
    }
}
