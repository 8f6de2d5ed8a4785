package app.quanonex.church.main.giving;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * Ids 0 to 2 require the target to be a GivingViewImpl. Any other id requires a Context, which is
 * used for the share sheet.
 */
public final class GivingViewSupplier implements Function0 {
    public final int id;
    public final Object target;

    public GivingViewSupplier(Object obj, int id) {
        this.id = id;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return GivingViewImpl.handleMainTabReselected((GivingViewImpl) this.target);
            case 1:
                return GivingViewImpl.onDonateOptionsShown((GivingViewImpl) this.target);
            case 2:
                return GivingViewImpl.updateAfterPageScroll((GivingViewImpl) this.target);
            default:
                return GivingViewImpl.createGivingShareSheet$lambda$4((Context) this.target);
        }
    }
}
