/*
 * Callback holding a GivingViewImpl and a CharityViewModel; on invoke it casts the argument to
 * Charity and passes all three to the edit handler for id 0 or the stop handler for any other id.
 */
package app.quanonex.church.main.giving;

import app.quanonex.church.main.giving.charity.list.CharityViewModel;
import app.quanonex.church.model.Charity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GivingViewCharityFunction implements Function1<Object, Unit> {
    public final int id;
    public final CharityViewModel charityViewModel;
    public final GivingViewImpl givingView;

    public GivingViewCharityFunction(GivingViewImpl givingViewImpl, CharityViewModel charityViewModel, int id) {
        this.id = id;
        this.givingView = givingViewImpl;
        this.charityViewModel = charityViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.id) {
            case 0:
                GivingViewImpl.onEditCharitySelected(this.givingView, this.charityViewModel, (Charity) obj);
                return Unit.INSTANCE;
            default:
                // Negative or out-of-range ids also land here, so they run the stop handler
                // instead of failing.
                GivingViewImpl.onStopCharitySelected(this.givingView, this.charityViewModel, (Charity) obj);
                return Unit.INSTANCE;
        }
    }
}
