/*
 * Generic one-argument callback whose id fixes the owner's type, the argument's type and the
 * result: ids 0 and 1 return what GivingController computes for a RemotePdf or a Charity, and any
 * other id sets donate-option margins on a GivingViewImpl and returns Unit. Because the cast to R
 * is unchecked, a wrong R fails only where the value is used.
 */
package app.quanonex.church.main.giving;

import app.quanonex.church.model.Charity;
import app.quanonex.church.model.RemotePdf;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GivingControllerFunction<R> implements Function1<Object, R> {
    public final int id;
    public final Object owner;

    public GivingControllerFunction(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    @SuppressWarnings("unchecked")
    public final R invoke(Object obj) {
        switch (this.id) {
            case 0:
                return (R) GivingController.pdfUriForGivingInfo((GivingController) this.owner, (RemotePdf) obj);
            case 1:
                return (R) GivingController.charityNameForPost((GivingController) this.owner, (Charity) obj);
            default:
                GivingViewImpl.setDonateOptionsMargins((GivingViewImpl) this.owner, ((Float) obj).floatValue());
                return (R) Unit.INSTANCE;
        }
    }
}
