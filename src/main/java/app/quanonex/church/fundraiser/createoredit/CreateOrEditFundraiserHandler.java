/*
 * Adapts one Function1 to two callbacks: caseId 0 forwards an upload progress Integer, and any
 * other value forwards a clicked ImageOrVideo.
 */
package app.quanonex.church.fundraiser.createoredit;

import app.quanonex.church.model.ImageOrVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The receiver is a controller for caseId 0 and a view otherwise.
public final class CreateOrEditFundraiserHandler implements Function1<Object, Unit> {
    public final int caseId;
    public final Object receiver;

    public CreateOrEditFundraiserHandler(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Integer. The receiver cast below fails in the same way if the receiver
                // is not a controller.
                int intValue = ((Integer) obj).intValue();
                CreateOrEditFundraiserController.onUploadProgressChanged((CreateOrEditFundraiserController) this.receiver, intValue);
                return Unit.INSTANCE;
            default:
                CreateOrEditFundraiserViewImpl.onShowMoreImagesOrVideosClicked((CreateOrEditFundraiserViewImpl) this.receiver, (ImageOrVideo) obj);
                return Unit.INSTANCE;
        }
    }
}
