package app.quanonex.church.feed.detail;

import android.view.View;

import app.quanonex.church.common.extension.android.InsetsInformation;

import kotlin.jvm.functions.Function1;

// Passes the argument to the FeedDetailActivity function selected by caseId.
public final class FeedDetailInsetsHandler implements Function1 {
    public final int caseId;
    public final FeedDetailActivity activity;

    public FeedDetailInsetsHandler(FeedDetailActivity feedDetailActivity, int i) {
        this.caseId = i;
        this.activity = feedDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // caseId 0 takes a View and calls E; every other value takes InsetsInformation and calls
        // C. A mismatched argument throws ClassCastException.
        switch (this.caseId) {
            case 0:
                return FeedDetailActivity.E(this.activity, (View) obj);
            default:
                return FeedDetailActivity.C(this.activity, (InsetsInformation) obj);
        }
    }
}
