/*
 * Forwards a click on the confirm action sheet to its confirm or cancel handler, passing both the
 * sheet and the clicked View.
 */
package app.quanonex.church.twostepsverification;

import android.view.View;

public final class ConfirmActionSheetClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ConfirmActionSheet sheet;

    public ConfirmActionSheetClickListener(ConfirmActionSheet sheet, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 confirms; any other index cancels.
        switch (this.caseIndex) {
            case 0:
                ConfirmActionSheet.onConfirmButtonClick(this.sheet, view);
                return;
            default:
                ConfirmActionSheet.onCancelButtonClick(this.sheet, view);
                return;
        }
    }
}
