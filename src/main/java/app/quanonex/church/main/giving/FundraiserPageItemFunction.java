/*
 * Turns item taps on a fundraiser page into calls on FundraiserPageViewHolder, with the id
 * choosing both the handler and the type the incoming object is cast to: ImageOrVideo for ids 0
 * and 1, Pdf for 2 and LinkPreviewResponse otherwise.
 */
package app.quanonex.church.main.giving;

import app.quanonex.church.linkpreview.LinkPreviewResponse;
import app.quanonex.church.model.ImageOrVideo;
import app.quanonex.church.model.Pdf;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FundraiserPageItemFunction implements Function1<Object, Unit> {
    public final int id;
    public final FundraiserPageViewHolder holder;

    public FundraiserPageItemFunction(FundraiserPageViewHolder fundraiserPageViewHolder, int id) {
        this.id = id;
        this.holder = fundraiserPageViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.id) {
            case 0:
                FundraiserPageViewHolder.onImageOrVideoClicked(this.holder, (ImageOrVideo) obj);
                return Unit.INSTANCE;
            case 1:
                FundraiserPageViewHolder.onShowMoreImagesOrVideosClicked(this.holder, (ImageOrVideo) obj);
                return Unit.INSTANCE;
            case 2:
                FundraiserPageViewHolder.onPdfButtonClicked(this.holder, (Pdf) obj);
                return Unit.INSTANCE;
            default:
                // The cast runs before the call, so an object of another type throws
                // ClassCastException, while null passes the cast.
                FundraiserPageViewHolder.onWebLinkPreviewClicked(this.holder, (LinkPreviewResponse) obj);
                return Unit.INSTANCE;
        }
    }
}
