package app.quanonex.church.main.giving.charity.list;

import android.view.View;

/**
 * Forwards layout changes to the holder. It also passes the view captured at construction, which
 * may differ from the view whose layout changed.
 */
public final class CharityListPageLayoutListener implements View.OnLayoutChangeListener {
    public final View observedView;
    public final CharityListPageViewHolder holder;

    public CharityListPageLayoutListener(CharityListPageViewHolder charityListPageViewHolder, View view) {
        this.observedView = view;
        this.holder = charityListPageViewHolder;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        CharityListPageViewHolder.onItemViewLayoutChange(this.observedView, this.holder, view, i, i2, i3, i4, i5, i6, i7, i8);
    }
}
