package app.quanonex.church.main.giving;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The target is cast per method: onRefresh needs a FundraiserPageViewHolder, and onActivityResult
 * needs a GivingViewImpl. Using an instance in the other role throws ClassCastException.
 */
public final class GivingRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final Object target;

    public GivingRefreshListener(Object obj) {
        this.target = obj;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        FundraiserPageViewHolder.onRefreshRequested((FundraiserPageViewHolder) this.target);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(ActivityResult obj) {
        GivingViewImpl.onCreateOrEditFundraiserResult((GivingViewImpl) this.target, obj);
    }
}
