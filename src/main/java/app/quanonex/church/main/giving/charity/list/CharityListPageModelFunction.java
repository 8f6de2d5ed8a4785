/*
 * A Kotlin one-argument callback that routes to one of three view holder handlers, chosen by
 * which. Each handler gets the holder and the charity view model captured at construction, plus
 * the callback argument. With 0 or 1 the argument is treated as a charity view model, and with any
 * other value as a view. The result is always Unit.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CharityListPageModelFunction implements Function1<Object, Unit> {
    // Selects which callback of the view holder is called.
    public final int which;
    public final CharityListPageViewHolder holder;
    public final CharityViewModel charityViewModel;

    public CharityListPageModelFunction(CharityListPageViewHolder charityListPageViewHolder, CharityViewModel charityViewModel, int which) {
        this.which = which;
        this.holder = charityListPageViewHolder;
        this.charityViewModel = charityViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // Each branch casts the argument, so which must match what the caller passes. For example,
        // which 2 needs a View, and a CharityViewModel there throws ClassCastException.
        switch (this.which) {
            case 0:
                CharityListPageViewHolder.onCharityNameClick(this.holder, this.charityViewModel, (CharityViewModel) obj);
                return Unit.INSTANCE;
            case 1:
                CharityListPageViewHolder.onCharityAmountClick(this.holder, this.charityViewModel, (CharityViewModel) obj);
                return Unit.INSTANCE;
            default:
                CharityListPageViewHolder.onCharityLongClick(this.holder, this.charityViewModel, (View) obj);
                return Unit.INSTANCE;
        }
    }
}
