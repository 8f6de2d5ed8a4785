package app.quanonex.church.donkey.media;

import app.quanonex.church.model.LocalImageOrVideo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Passes the argument to the DonkeyMediaActivity function selected by caseId.
public final class DonkeyMediaSupplier<T> implements Function1<T, Unit> {
    public final int caseId;
    public final DonkeyMediaActivity activity;

    public DonkeyMediaSupplier(DonkeyMediaActivity donkeyMediaActivity, int caseId) {
        this.caseId = caseId;
        this.activity = donkeyMediaActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke(T obj) {
        // caseId 0 expects the String path of a photo being taken; every other value expects the
        // List of chosen pictures or videos.
        switch (this.caseId) {
            case 0:
                DonkeyMediaActivity.onPicturePathCreated(this.activity, (String) obj);
                return Unit.INSTANCE;
            default:
                DonkeyMediaActivity.onPicturesOrVideosChosen(this.activity, (List<LocalImageOrVideo>) obj);
                return Unit.INSTANCE;
        }
    }
}
