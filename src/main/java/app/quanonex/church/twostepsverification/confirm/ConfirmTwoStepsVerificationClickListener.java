/*
 * Routes clicks for four unrelated screens through one listener. The owner is held as a plain
 * Object and cast to the type the index selects, and its handler is then called with the clicked
 * View.
 */
package app.quanonex.church.twostepsverification.confirm;

import android.view.View;

import app.quanonex.church.common.ui.donkey.BrandingQuanoNexView;
import app.quanonex.church.twostepsverification.enable.EnableSoftwareTokenVerificationActivity;
import app.quanonex.church.user.detail.UserDetailPageViewHolder;

public final class ConfirmTwoStepsVerificationClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * The field is untyped because it may be any of the four owner types, so it must match the
     * index given with it.
     */
    public final Object owner;

    public ConfirmTwoStepsVerificationClickListener(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // A mismatched owner and index throws ClassCastException here at click time, not
                // at construction.
                ConfirmTwoStepsVerificationViewImpl.onFinishButtonClick((ConfirmTwoStepsVerificationViewImpl) this.owner, view);
                return;
            case 1:
                EnableSoftwareTokenVerificationActivity.onVerifyButtonClick((EnableSoftwareTokenVerificationActivity) this.owner, view);
                return;
            case 2:
                UserDetailPageViewHolder.onDescriptionClick((UserDetailPageViewHolder) this.owner, view);
                return;
            default:
                // Any index other than 0 to 2 treats the owner as a BrandingQuanoNexView.
                BrandingQuanoNexView.navigateToInformationPageOnClick((BrandingQuanoNexView) this.owner, view);
                return;
        }
    }
}
