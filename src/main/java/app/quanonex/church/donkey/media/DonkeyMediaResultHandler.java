package app.quanonex.church.donkey.media;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;

// Passes a result to the DonkeyMediaActivity handler selected by caseId.
public final class DonkeyMediaResultHandler<O> implements ActivityResultCallback<O> {
    public final int caseId;
    public final DonkeyMediaActivity activity;

    public DonkeyMediaResultHandler(DonkeyMediaActivity donkeyMediaActivity, int i) {
        this.caseId = i;
        this.activity = donkeyMediaActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onActivityResult(O obj) {
        int i = this.caseId;
        DonkeyMediaActivity donkeyMediaActivity = this.activity;
        // The result type depends on caseId: ActivityResult for 0 and the default, List for 1, Uri
        // for 2, Boolean for 3. A result of the wrong type throws ClassCastException; a null passes
        // the cast.
        switch (i) {
            case 0:
                DonkeyMediaActivity.onCropPhotoResult(donkeyMediaActivity, (ActivityResult) obj);
                return;
            case 1:
                DonkeyMediaActivity.onPickMultipleMediaResult(donkeyMediaActivity, (List<Uri>) obj);
                return;
            case 2:
                DonkeyMediaActivity.onChooseImageResult(donkeyMediaActivity, (Uri) obj);
                return;
            case 3:
                DonkeyMediaActivity.onTakePictureResult(donkeyMediaActivity, (Boolean) obj);
                return;
            default:
                DonkeyMediaActivity.onSelectPdfResult(donkeyMediaActivity, (ActivityResult) obj);
                return;
        }
    }
}
