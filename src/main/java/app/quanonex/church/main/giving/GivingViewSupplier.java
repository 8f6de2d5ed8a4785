/*
 * No-argument callback whose id decides both the target's type and the return value: ids 0 to 2
 * treat the target as a GivingViewImpl, run a handler and return Unit, while any other id treats
 * it as a Context and returns the share sheet built from it.
 */
package app.quanonex.church.main.giving;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GivingViewSupplier<T> implements Function0<T> {
    public final int id;
    public final Object target;

    public GivingViewSupplier(Object obj, int id) {
        this.id = id;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    @SuppressWarnings("unchecked")
    public final T invoke() {
        switch (this.id) {
            case 0:
                GivingViewImpl.handleMainTabReselected((GivingViewImpl) this.target);
                return (T) Unit.INSTANCE;
            case 1:
                GivingViewImpl.onDonateOptionsShown((GivingViewImpl) this.target);
                return (T) Unit.INSTANCE;
            case 2:
                GivingViewImpl.updateAfterPageScroll((GivingViewImpl) this.target);
                return (T) Unit.INSTANCE;
            default:
                return (T) GivingViewImpl.createGivingShareSheet((Context) this.target);
        }
    }
}
