package app.quanonex.church.donkey;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Forwards a click and the stored action to the handler selected by caseId.
public final class DonkeyToolbarClickListener implements View.OnClickListener {
    public final int caseId;
    public final Function0 action;

    public DonkeyToolbarClickListener(Function0 function0, int caseId) {
        this.caseId = caseId;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        // caseId 0 is DonkeyBaseActivity's message action and every other value PostToolbarView's;
        // both run the stored action.
        switch (this.caseId) {
            case 0:
                DonkeyBaseActivity.onMessageActionClicked(this.action, view);
                return;
            default:
                DonkeyBaseActivity.onMessageActionClicked(this.action, view);
                return;
        }
    }
}
