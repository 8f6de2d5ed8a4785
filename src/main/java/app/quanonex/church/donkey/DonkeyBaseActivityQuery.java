package app.quanonex.church.donkey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Calls the DonkeyBaseActivity function selected by caseId.
public final class DonkeyBaseActivityQuery<R> implements Function0<R> {
    public final int caseId;
    public final DonkeyBaseActivity activity;

    public DonkeyBaseActivityQuery(DonkeyBaseActivity donkeyBaseActivity, int i) {
        this.caseId = i;
        this.activity = donkeyBaseActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R invoke() {
        int i = this.caseId;
        // Cases 0 to 4 each map to one function, and every other caseId, including negatives,
        // opens the app settings. A new function needs its own case before default.
        switch (i) {
            case 0:
                return (R) DonkeyBaseActivity.createInternetConnectionSnackbar(this.activity);
            case 1:
                return (R) DonkeyBaseActivity.createUserOrGroupPictureCacheDir(this.activity);
            case 2:
                return (R) DonkeyBaseActivity.createPostMediaCacheDir(this.activity);
            case 3:
                return (R) DonkeyBaseActivity.createFundraiserMediaCacheDir(this.activity);
            case 4:
                return (R) DonkeyBaseActivity.createEventMediaCacheDir(this.activity);
            default:
                DonkeyBaseActivity.openAppSettings(this.activity);
                return (R) Unit.INSTANCE;
        }
    }
}
