package app.quanonex.church.donkey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Calls the DonkeyBaseActivity function selected by caseId with the stored arguments.
public final class DonkeyBaseActivityAction implements Function0<Unit> {
    public final int caseId;
    public final MessageButtonType buttonType;
    public final DonkeyBaseActivity activity;
    public final String text;
    public final Function0<Unit> action;

    public DonkeyBaseActivityAction(DonkeyBaseActivity donkeyBaseActivity, String str, MessageButtonType messageButtonType, Function0<Unit> function0, int i) {
        this.caseId = i;
        this.activity = donkeyBaseActivity;
        this.text = str;
        this.buttonType = messageButtonType;
        this.action = function0;
    }

    @Override
    public final Unit invoke() {
        int i = this.caseId;
        // Only caseId 0 shows an error message; any other value shows an informative message.
        // Both get the activity, text, button type and action, and the stored action is passed
        // along, not invoked here.
        switch (i) {
            case 0:
                DonkeyBaseActivity.showErrorMessage(this.activity, this.text, this.buttonType, this.action);
                return Unit.INSTANCE;
            default:
                DonkeyBaseActivity.showInformativeMessage(this.activity, this.text, this.buttonType, this.action);
                return Unit.INSTANCE;
        }
    }
}
