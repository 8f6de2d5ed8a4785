/*
 * Forwards every layout change of a view to a static handler of the charity list page view holder,
 * along with the view given at construction, so the handler sees both that view and the one that
 * reported the change.
 */
package app.quanonex.church.main.giving.charity.list;

import android.view.View;

public final class CharityListPageLayoutListener implements View.OnLayoutChangeListener {
    public final View observedView;
    public final CharityListPageViewHolder holder;

    public CharityListPageLayoutListener(CharityListPageViewHolder charityListPageViewHolder, View view) {
        this.observedView = view;
        this.holder = charityListPageViewHolder;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The arguments go in this order: the captured view, the holder, the reporting view, its
        // new bounds and then its old bounds.
        CharityListPageViewHolder.onItemViewLayoutChange(this.observedView, this.holder, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
