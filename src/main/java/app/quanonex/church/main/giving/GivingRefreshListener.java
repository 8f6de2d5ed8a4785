package app.quanonex.church.main.giving;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The target is cast per method: onRefresh needs a FundraiserPageViewHolder, and a() needs a
 * GivingViewImpl. Using an instance in the other role throws ClassCastException.
 */
public final class GivingRefreshListener implements SwipeRefreshLayout.OnRefreshListener, d.b_2 {
    public final Object target;

    public GivingRefreshListener(Object obj) {
        this.target = obj;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        FundraiserPageViewHolder.onRefreshRequested((FundraiserPageViewHolder) this.target);
    }

    @Override // d.b_2
    public void a(Object obj) {
        GivingViewImpl.onCreateOrEditFundraiserResult((GivingViewImpl) this.target, (d.a_2) obj);
    }
}
