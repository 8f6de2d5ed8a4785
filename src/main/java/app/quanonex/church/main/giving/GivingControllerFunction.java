package app.quanonex.church.main.giving;

import app.quanonex.church.model.Charity;
import app.quanonex.church.model.RemotePdf;

import b7.x_2;

import kotlin.jvm.functions.Function1;

/**
 * The owner type depends on the id: 0 and 1 need a GivingController, and any other id needs a
 * GivingViewImpl.
 */
public final class GivingControllerFunction implements Function1 {
    public final int id;
    public final x_2 owner;

    public GivingControllerFunction(x_2 owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return GivingController$loadGivingInfo$1.invokeSuspend$lambda$2((GivingController) this.owner, (RemotePdf) obj);
            case 1:
                return GivingController.charityNameForPost$lambda$14((GivingController) this.owner, (Charity) obj);
            default:
                // Unboxing the Float throws NullPointerException on a null argument.
                return GivingViewImpl.setDonateOptionsMargins$lambda$13((GivingViewImpl) this.owner, ((Float) obj).floatValue());
        }
    }
}
