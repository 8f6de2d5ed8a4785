/*
 * Click listener for a GivingShareSheet that runs either the copy action or the download action,
 * selected by the type given at construction.
 */
package app.quanonex.church.common.ui.sheet;

import android.view.View;

public final class GivingShareSheetClickListener implements View.OnClickListener {
    private final int type;
    private final GivingShareSheet sheet;

    public GivingShareSheetClickListener(GivingShareSheet givingShareSheet, int type) {
        this.type = type;
        this.sheet = givingShareSheet;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 reaches the copy handler after the switch; any nonzero type runs the download
        // handler.
        switch (this.type != 0 ? 0 : -1) {
            default: {
                GivingShareSheet.onDownloadButtonClicked(this.sheet, view);
                return;
            }
            case -1: 
        }
        GivingShareSheet.onCopyButtonClicked(this.sheet, view);
    }
}
