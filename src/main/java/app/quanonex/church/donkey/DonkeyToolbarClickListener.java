package app.quanonex.church.donkey;

import android.view.View;

import app.quanonex.church.post.PostToolbarView;

import kotlin.jvm.functions.Function0;

// Forwards a click and the stored action to the handler selected by caseId.
public final class DonkeyToolbarClickListener implements View.OnClickListener {
    public final int caseId;
    public final Function0 action;

    public DonkeyToolbarClickListener(Function0 function0, int i) {
        this.caseId = i;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        // caseId 0 routes to DonkeyBaseActivity and every other value to PostToolbarView; both get
        // the stored action and the clicked view.
        switch (this.caseId) {
            case 0:
                DonkeyBaseActivity.onMessageActionClicked(this.action, view);
                return;
            default:
                PostToolbarView.c(this.action, view);
                return;
        }
    }
}
