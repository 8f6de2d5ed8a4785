/*
 * Dispatches a click on the two-step verification settings screen to one of three handlers on the
 * captured view, passing along the clicked View.
 */
package app.quanonex.church.twostepsverification.settings;

import android.view.View;

public final class TwoStepsVerificationSettingsClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final TwoStepsVerificationSettingsViewImpl view;

    public TwoStepsVerificationSettingsClickListener(TwoStepsVerificationSettingsViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final void onClick(View view2) {
        // Index 0 enables the software token, 1 disables it, and any other value disables SMS.
        switch (this.caseIndex) {
            case 0:
                TwoStepsVerificationSettingsViewImpl.enableSoftwareTokenClicked(this.view, view2);
                return;
            case 1:
                TwoStepsVerificationSettingsViewImpl.disableSoftwareTokenClicked(this.view, view2);
                return;
            default:
                TwoStepsVerificationSettingsViewImpl.disableSMSClicked(this.view, view2);
                return;
        }
    }
}
