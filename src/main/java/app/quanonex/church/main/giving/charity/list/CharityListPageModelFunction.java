package app.quanonex.church.main.giving.charity.list;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback that calls into the view holder. The expected argument type depends on
 * which.
 */
public final class CharityListPageModelFunction implements Function1 {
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
    public final Object invoke(Object obj) {
        // Cases 0 and 1 cast the argument to CharityViewModel, and any other value casts it to
        // View. A which paired with the wrong argument type throws ClassCastException.
        switch (this.which) {
            case 0:
                return CharityListPageViewHolder.onCharityChanged(this.holder, this.charityViewModel, (CharityViewModel) obj);
            case 1:
                return CharityListPageViewHolder.onCharityAmountChanged(this.holder, this.charityViewModel, (CharityViewModel) obj);
            default:
                return CharityListPageViewHolder.bindCharityView(this.holder, this.charityViewModel, (View) obj);
        }
    }
}
