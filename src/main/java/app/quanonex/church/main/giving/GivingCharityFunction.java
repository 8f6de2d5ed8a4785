/*
 * Binds a GivingController and one CharityViewModel into a one-argument callback; on invoke the id
 * picks which configure method receives the controller, the view model and the argument. Ids 0 and
 * 1 pick the amount and create-or-edit configuration, and any other id the detail configuration.
 */
package app.quanonex.church.main.giving;

import app.quanonex.church.main.giving.charity.list.CharityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GivingCharityFunction implements Function1<Object, Unit> {
    public final int id;
    public final CharityViewModel charityViewModel;
    public final GivingController controller;

    public GivingCharityFunction(GivingController givingController, CharityViewModel charityViewModel, int id) {
        this.id = id;
        this.controller = givingController;
        this.charityViewModel = charityViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.id) {
            case 0:
                // The argument goes on uncast, as Object.
                GivingController.configureCharityAmountController(this.controller, this.charityViewModel, obj);
                return Unit.INSTANCE;
            case 1:
                GivingController.configureCreateOrEditCharityController(this.controller, this.charityViewModel, obj);
                return Unit.INSTANCE;
            default:
                GivingController.configureCharityDetailController(this.controller, this.charityViewModel, obj);
                return Unit.INSTANCE;
        }
    }
}
