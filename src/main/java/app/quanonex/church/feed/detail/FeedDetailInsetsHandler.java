package app.quanonex.church.feed.detail;

import android.view.View;

import app.quanonex.church.common.extension.android.InsetsInformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Passes the argument to the FeedDetailActivity function selected by caseId.
public final class FeedDetailInsetsHandler implements Function1<Object, Unit> {
    public final int caseId;
    public final FeedDetailActivity activity;

    public FeedDetailInsetsHandler(FeedDetailActivity feedDetailActivity, int caseId) {
        this.caseId = caseId;
        this.activity = feedDetailActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        // caseId 0 takes the laid-out View and sizes the header; every other value takes the
        // InsetsInformation and offsets the views. A mismatched argument throws
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                FeedDetailActivity.onContentLaidOut(this.activity, (View) obj);
                return Unit.INSTANCE;
            default:
                FeedDetailActivity.onWindowInsetsApplied(this.activity, (InsetsInformation) obj);
                return Unit.INSTANCE;
        }
    }
}
