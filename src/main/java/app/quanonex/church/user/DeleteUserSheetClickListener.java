/*
 * Forwards a click on the delete-user sheet to its delete or cancel handler, along with the
 * clicked View.
 */
package app.quanonex.church.user;

import android.view.View;

public final class DeleteUserSheetClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final DeleteUserSheet sheet;

    public DeleteUserSheetClickListener(DeleteUserSheet sheet, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 deletes; every other value cancels.
        switch (this.caseIndex) {
            case 0:
                DeleteUserSheet.handleDeleteButtonClick(this.sheet, view);
                return;
            default:
                DeleteUserSheet.handleCancelButtonClick(this.sheet, view);
                return;
        }
    }
}
