package app.quanonex.church.fundraiser.createoredit;

import app.quanonex.church.model.ImageOrVideo;

import b7.x_2;

import kotlin.jvm.functions.Function1;

// The receiver is a controller for caseId 0 and a view otherwise.
public final class CreateOrEditFundraiserHandler implements Function1 {
    public final int caseId;
    public final x_2 receiver;

    public CreateOrEditFundraiserHandler(x_2 receiver, int i) {
        this.caseId = i;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        // The receiver is cast only when invoked, so a receiver paired with the wrong caseId is
        // not caught at construction.
        switch (this.caseId) {
            case 0:
                // A null argument throws NullPointerException when unboxed.
                int intValue = ((Integer) obj).intValue();
                return CreateOrEditFundraiserController$createOrEditFundraiser$1.i((CreateOrEditFundraiserController) this.receiver, intValue);
            default:
                return CreateOrEditFundraiserViewImpl.J((CreateOrEditFundraiserViewImpl) this.receiver, (ImageOrVideo) obj);
        }
    }
}
